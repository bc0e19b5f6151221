package aaron.specciv.mixin

import aaron.specciv.food.MacroEffects
import aaron.specciv.skill.ArmorStash
import aaron.specciv.skill.ModAttachments
import aaron.specciv.skill.SkillHooks
import aaron.specciv.skill.SkillType
import com.llamalad7.mixinextras.injector.ModifyReturnValue
import net.minecraft.class_1282
import net.minecraft.class_1297
import net.minecraft.class_1309
import net.minecraft.class_1493
import net.minecraft.class_1922
import net.minecraft.class_243
import net.minecraft.class_3222
import net.minecraft.class_8111
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.ModifyVariable
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

@Mixin(class_1309::class)
abstract class LivingEntityMixin {
    /** See through light-permeable blocks (e.g. glass) when checking line of sight / targeting. */
    @Inject(method = ["method_6057"], at = [At("HEAD")], cancellable = true)
    private fun seeThroughLightPermeableBlocks(
        target: class_1297,
        cir: CallbackInfoReturnable<Boolean>,
    ) {
        val self = this as class_1309
        // Entities in different levels can never see each other.
        if (target.method_37908() != self.method_37908()) {
            cir.returnValue = false
            return
        }

        // The ray runs from eye position to eye position.
        val eyePos = class_243(self.method_23317(), self.method_23320(), self.method_23321())
        val targetEyePos = class_243(target.method_23317(), target.method_23320(), target.method_23321())
        // Targets more than 128 units away are never visible, so no ray is traced.
        if (targetEyePos.method_1022(eyePos) > 128.0) {
            cir.returnValue = false
            return
        }

        val isBlocked = class_1922.method_17744(
            eyePos,
            targetEyePos,
            Unit,
            { _, pos ->
                val state = self.method_37908().method_8320(pos)
                // Only blocks that dampen light stop the line of sight
                if (state.method_26193(self.method_37908(), pos) > 0) true else null
            },
            // Return false if the ray trace finishes without hitting anything blocking
            { false },
        )

        cir.returnValue = isBlocked != true
    }

    /** Scale player attack damage by melee skill and tamed wolf damage by the owner's husbandry skill. */
    @ModifyVariable(method = ["method_5643"], at = At("HEAD"), argsOnly = true)
    private fun scaleOutgoingDamage(value: Float, source: class_1282, amount: Float): Float {
        // Melee example: at 0 XP a hit does 50/250, which is 20%. At 200 XP it does 100%, and at
        // 450 XP it does 200%. Lacking protein then halves the result.
        val attacker = source.method_5529()
        // Only this damage type from a server-player attacker is scaled.
        if (source.method_49708(class_8111.field_42320) && attacker is class_3222) {
            val levels = attacker.getAttachedOrCreate(ModAttachments.SKILL_DATA)
            val xp = (levels.experience[SkillType.MELEE] ?: 0.0)
            var scaled = (value * (50 + xp) / 250.0).toFloat()
            if (MacroEffects.noProtein(attacker)) scaled *= 0.5f
            return scaled
        }
        /* Tamed wolves: scale by the owner's husbandry skill, which gains experience per hit. */
        if (attacker is class_1493 && attacker.method_6181()) {
            val owner = attacker.method_35057()
            if (owner is class_3222) {
                val xp = (owner.getAttachedOrCreate(ModAttachments.SKILL_DATA)
                    .experience[SkillType.HUSBANDRY] ?: 0.0)
                // Husbandry example: 0 XP leaves damage unchanged and 300 XP doubles it.
                val scaled = (value * ((300 + xp) / 300.0)).toFloat()
                // Experience is granted after scaling, so this hit still uses the old level.
                SkillHooks.grantExperience(owner, SkillType.HUSBANDRY, 1.0)
                return scaled
            }
        }
        // All other attackers, including untamed wolves or wolves with non-player owners, keep the
        // incoming value.
        return value
    }

    /**
     * Two-stage armor adjustment. Incoming side: stash the pre-armor amount before vanilla
     * math runs. Output side: scale the negated portion by armor skill and clamp so the
     * victim always takes at least ~5% of the original hit — no full nullification.
     */
    @Inject(method = ["method_6132"], at = [At("HEAD")])
    private fun stashPreArmorDamage(
        source: class_1282,
        amount: Float,
        cir: CallbackInfoReturnable<Float>,
    ) {
        // This is one shared slot. Nothing may write it between this HEAD and the RETURN below for
        // the same call.
        ArmorStash.preArmorDamage = amount
    }

    @ModifyReturnValue(method = ["method_6132"], at = [At("RETURN")])
    private fun scaleArmorNegation(
        original: Float,
        source: class_1282,
        amount: Float,
    ): Float {
        val self = this as class_1309
        // Non-players keep vanilla armor math, although the stash was still written.
        if (self !is class_3222) return original
        val pre = ArmorStash.preArmorDamage
        val negated = pre - original
        // When armor removed nothing, the vanilla result stands.
        if (negated <= 0f) return original
        val levels = self.getAttachedOrCreate(ModAttachments.SKILL_DATA)
        val xp = levels.experience[SkillType.ARMOR] ?: 0.0
        // Negated portion scaled by armor skill: (150 + xp) / 300.
        val scaledNegated = negated * (((150 + xp) / 300.0).toFloat())
        println(original)
        println(pre)
        println(scaledNegated)
        // Example with pre 10 and original 4, so 6 is negated. At 0 XP, 3 is negated and 7 is
        // taken. At 150 XP the result is 4. At 450 XP, 12 would be negated, which is above 9.5, so
        // 0.5 is taken.
        if (pre * 0.95 < scaledNegated) {
            println(pre * 0.05)
            // Both branches are clamped to the range 0 through amount, so the result never exceeds
            // the incoming damage.
            return (pre * 0.05).toFloat().coerceIn(0f, amount)
        }
        println(pre - scaledNegated)
        return (pre - scaledNegated).coerceIn(0f, amount)
    }

}
