// Stand-in for Minecraft's HungerManager (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5.0F, exhaustion;

    /** Eating a food item; nutrition given some other way (a cake block) comes through method_7585. */
    public void method_7579(class_4174 food) { addInternal(food.comp_2491(), food.comp_2492()); }

    public void method_7585(int nutrition, float saturation) { addInternal(nutrition, saturation); }

    private void addInternal(int nutrition, float saturation) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        this.saturation = Math.min(this.saturation + saturation, foodLevel);
    }

    public void method_7583(float exhaustion) { this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0F); }

    /** Each tick: 4 exhaustion costs a point of saturation, or of food when saturation is gone. */
    public void method_7588(class_1657 player) {
        if (exhaustion > 4.0F) {
            exhaustion -= 4.0F;
            if (saturation > 0) saturation = Math.max(saturation - 1, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    public int method_7586() { return foodLevel; }
    public float method_7589() { return saturation; }
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
    public void method_7581(float saturation) { this.saturation = saturation; }
    public float method_35219() { return exhaustion; }
    public void method_35218(float exhaustion) { this.exhaustion = exhaustion; }
}
