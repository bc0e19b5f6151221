/*
 * Registers player data attachments through Fabric's attachment API. Skill data and macro data are
 * saved with their codecs and created with defaults on first access. GOT_GUIDE defaults to false
 * and is kept across death. CHEST_CHECKED is a saved Long with no default value.
 */
package aaron.specciv.skill

import aaron.specciv.SpecCiv
import aaron.specciv.food.MacroData

import com.mojang.serialization.Codec

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry
import net.fabricmc.fabric.api.attachment.v1.AttachmentType

object ModAttachments {
    /**
     * Unlike GOT_GUIDE, this attachment is not marked copyOnDeath.
     */
    val SKILL_DATA: AttachmentType<PlayerSkillData> =
        AttachmentRegistry.builder<PlayerSkillData>()
            .persistent(PlayerSkillData.CODEC)
            .initializer { PlayerSkillData() }
            .buildAndRegister(SpecCiv.id("skill_data"))

    val GOT_GUIDE: AttachmentType<Boolean> =
        AttachmentRegistry.builder<Boolean>()
            .persistent(Codec.BOOL)
            .copyOnDeath()
            .initializer { false }
            .buildAndRegister(SpecCiv.id("got_guide"))

    /**
     * Having no initializer, this Long attachment is absent until set, so reads return null.
     */
    val CHEST_CHECKED: AttachmentType<Long> =
        AttachmentRegistry.createPersistent(SpecCiv.id("chest_checked"), Codec.LONG)

    val MACROS: AttachmentType<MacroData> =
        AttachmentRegistry.builder<MacroData>()
            .persistent(MacroData.CODEC)
            .initializer { MacroData() }
            .buildAndRegister(SpecCiv.id("macros"))

    /**
     * The body is empty because calling it forces the object to initialize, which registers every
     * attachment above.
     */
    fun bootstrap() {}
}
