/*
 * At the start of the hooked class_1734 method, maps the crafted stack's item to a skill and
 * grants experience for it through SkillDataSync. Only server players (class_3222) earn anything,
 * and items matching no branch grant nothing.
 */
package aaron.specciv.mixin

import aaron.specciv.skill.SkillDataSync
import aaron.specciv.skill.SkillType
import net.minecraft.class_1657
import net.minecraft.class_1734
import net.minecraft.class_1738
import net.minecraft.class_1743
import net.minecraft.class_1744
import net.minecraft.class_1747
import net.minecraft.class_1753
import net.minecraft.class_1764
import net.minecraft.class_1794
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1819
import net.minecraft.class_1829
import net.minecraft.class_2248
import net.minecraft.class_3222
import net.minecraft.class_3481
import net.minecraft.class_6862
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

@Mixin(class_1734::class)
abstract class ResultSlotMixin {

    @Inject(method = ["method_7667"], at = [At("HEAD")])
    private fun onCrafted(player: class_1657, stack: class_1799, ci: CallbackInfo) {
        if (player !is class_3222) return
        val item = stack.method_7909()
        // Branches are tried top to bottom and the first match wins. Block items are split into
        // CARPENTRY or MASONRY by a block tag. Any other item hits else, which returns from
        // onCrafted without a grant.
        val skill = when {
            item is class_1829 || item is class_1743   -> SkillType.MELEE
            item is class_1753 || item is class_1764   -> SkillType.RANGED
            item is class_1744                         -> SkillType.RANGED
            item is class_1738 || item is class_1819   -> SkillType.ARMOR
            item == class_1802.field_8895              -> SkillType.NAVIGATION
            item is class_1747 && blockIs(item, class_3481.field_33713) -> SkillType.CARPENTRY
            item is class_1747 && blockIs(item, class_3481.field_33715) -> SkillType.MASONRY
            item is class_1794                         -> SkillType.FARMING
            else -> return
        }
        // Stacks of more than one item earn a tenth per item; a single item earns a full point.
        val xp = if (stack.method_7947() > 1) stack.method_7947() * 0.1 else 1.0
        // For example, a count of 4 gives 0.4 and a count of 10 gives 1.0, the same as a single
        // item. A count of 0 or 1 also gives 1.0.
        SkillDataSync.grant(player, skill, xp)
    }

    /**
     * True when the default state of the block this item places carries the given tag.
     */
    private fun blockIs(item: class_1747, tag: class_6862<class_2248>): Boolean =
        item.method_7711().method_9564().method_26164(tag)
}
