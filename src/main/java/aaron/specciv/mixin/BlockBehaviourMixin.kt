/*
 * Observes the destroy-progress result to feed the player's mining skill data, picking an update
 * by the block's tags, and always returns the progress unchanged.
 */
package aaron.specciv.mixin

import aaron.specciv.skill.MiningAttribute
import com.llamalad7.mixinextras.injector.ModifyReturnValue
import net.minecraft.class_1657
import net.minecraft.class_1922
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3222
import net.minecraft.class_3481
import net.minecraft.class_4970
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At

// hook onto the method that calculates the destroy progress to update the player's mining skills;
// the progress itself is returned unchanged
@Mixin(class_4970::class)
abstract class BlockBehaviourMixin {

    @ModifyReturnValue(method = ["method_9594"], at = [At("RETURN")])
    private fun applyMiningSkillToProgress(
        original: Float,
        state: class_2680,
        player: class_1657,
        blockGetter: class_1922,
        blockPos: class_2338
    ): Float {
        // Tagged paths run only for non-zero progress; zero progress or a block in neither tag
        // falls through to the general update.
        if(original != 0.0f && (state.method_26164(class_3481.field_33715) || state.method_26164(class_3481.field_33713))){

            // A block in both tags counts as mining, since the first tag is checked first.
            if(state.method_26164(class_3481.field_33715)){
                if(player is class_3222)
                    MiningAttribute.update_mine(player)
            }
            else{
                if(player is class_3222)
                    MiningAttribute.update_chop(player)
            }

            return original;
        }
        //fallback
        if(player is class_3222)
            // Skill updates, here and above, happen only for class_3222 players.
            MiningAttribute.update(player)
        return original
    }
}
