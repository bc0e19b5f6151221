// Stand-in for Minecraft's PlayerScreenHandler: result, crafting grid, armour, main inventory, hotbar, offhand (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1723 extends class_1703 {
    public final class_1277 result = new class_1277(1), craftingInput = new class_1277(4);

    public class_1723(class_1661 inventory) {
        method_7621(new class_1734(result, 0, 154, 28));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(craftingInput, i, 0, 0));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 9; i < 36; i++) method_7621(new class_1735(inventory, i, 0, 0));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 0, 0));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }
}
