/*
 * Builds the mod's in-game guide as a book item stack from fixed page text. PAGES holds the page
 * strings in reading order, using § formatting codes such as §l for bold and §r for reset.
 * create() turns each string into a text component, makes a new stack and attaches one content
 * component. That component carries the title "Guide Book", the author "Anonymous", the value 3,
 * the page list and a true flag. Each call returns a fresh stack, so callers never share one.
 */
package aaron.specciv.guide

import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_9262
import net.minecraft.class_9302
import net.minecraft.class_9334

object GuideBook {
    /**
     * Order matters because the table of contents hard-codes page numbers. Entry 0 is the title
     * page and entry 1 is the contents, so Skills at entries 2-14 are pages 3-15, Food at 15-20 is
     * 16-21, Monsters at 21 is 22, Biomes at 22-23 is 23-24 and Misc at 24-25 is 25-26. Inserting
     * or removing an entry shifts every later number, and the contents page must then be edited by
     * hand.
     */
    private val PAGES = listOf(
        "\n\n\n    §lSpecialization\n\n          to\n\n     Civilization§r\n\n\n\n   The Unnecessary\n       Guide Book",
        "§lTable of Contents§r\n\n\nSkills.......................pg. 3-15\n\nFood.....................pg. 16-21\n\nMonsters...................pg. 22\n\nBiomes.................pg. 23-24\n\nMisc.......................pg. 25-26",
        "§lSkills§r\n\nOne of the first things you may notice is your inventory. This is now where everything that has to do with skills happens.\nThere are 9 skills:\nMelee combat, Ranged combat, Armor, Mining, Farming, Carpentry, Masonry, Husbandry, and Navigation.",
        "§lSkills Continued§r\n\nAs a generalist species, Players may do any of these skills. However, it is slow, weak, or ineffiecient until a player has more experience in that skill.",
        "§lSkills - Levels§r\n\nHovering over any of the skill icons will show you your level in that skill. \nLevel 3 is the highest level.\nAt level 1 and 2, you will unlock an inventory slot to hold items related to that skill.",
        "§lSkills - Levels§r\n\nAt level 3, those inventory slots can hold any item. \n\nYou may only have up to 8-12 total levels depending on the game's difficulty.",
        "§lSkills - Melee§r\n\n\nWAYS TO LEVEL UP:\nFighting with a fist, sword, axe, or trident\n\nBENEFITS OF SKILL:\nIncreases the damage you do\n\nINVENTORY CAN CARRY:\nMelee weapons, loot",
        "§lSkills - Ranged§r\n\n\nWAYS TO LEVEL UP:\nShoot an arrow or throw a trident\n\nBENEFITS OF SKILL:\nArrows and tridents can go further\n\nINVENTORY CAN CARRY:\nArrows, bows, tridents, eggs, snowballs, etc.",
        "§lSkills - Armor§r\n\n\nWAYS TO LEVEL UP:\nWear armor*, get hit while wearing armor\n\nBENEFITS OF SKILL:\nArmor does more protection\n\nINVENTORY CAN CARRY:\nArmor, trims, totem of undying, etc.",
        "§lSkills - Mining§r\n\n\nWAYS TO LEVEL UP:\nMine\n\nBENEFITS OF SKILL:\nMine quicker\n\nINVENTORY CAN CARRY:\nPickaxes, mined stones, ores, buckets, tnt, torches, rails, etc.",
        "§lSkills - Farming§r\n\n\nWAYS TO LEVEL UP:\nGo farm\n\nBENEFITS OF SKILL:\nTilling and placing dirt, planting crops and saplings is quicker\n\nINVENTORY CAN CARRY:\nCrops, saplings, animal feed, soul sand, etc.",
        "§lSkills - Carpentry§r\n\n\nWAYS TO LEVEL UP:\nChopping wood, placing wood\n\nBENEFITS OF SKILL:\nBuilding with wood is quicker \n\nINVENTORY CAN CARRY:\nAxes and wooden things",
        "§lSkills - Masonry§r\n\n\nWAYS TO LEVEL UP:\nBuild with stone materials\n\nBENEFITS OF SKILL:\nBuilding with stone is quicker\n\nINVENTORY CAN CARRY:\nStone-like building blocks",
        "§lSkills - Husbandry§r\n\n\nWAYS TO LEVEL UP:\nRide or feed a horse, tame or feed a dog\n\nBENEFITS OF SKILL:\nHorses run faster dogs do more damage\n\nINVENTORY CAN CARRY:\npet armor and food, goat horn, lead, etc.",
        "§lSkills - Navigation§r\n\n\nWAYS TO LEVEL UP:\nExplore a map, steer a boat\n\nBENEFITS OF SKILL:\nQuicker movement\n\nINVENTORY CAN CARRY:\nBoats, rails, redstone, maps, books, torches, spyglass, etc.",
        "§lFood§r\n\nFood works different here. Each food gives you varying amounts of carbs, fats, and proteins.\n\nEach of the macronutrients do something different for you.",
        "§lFood - Carbs§r\n\n\nCarbs are drained by walking, running, and jumping. Without carbs you can't run.\n\n\nHigh Carb Foods:\nfruits, veggies, bread, honey, etc.",
        "§lFood - Fats§r\n\n\nFats are drained when doing activities that require carbs or proteins but when those macros are at 0\n\n\nHigh Fat Foods:\nmost meats (especially raw), cake, pie",
        "§lFood - Proteins§r\n\n\nProteins are drained when fighting, mining, or building. Without protien, those activities take longer or do less damage.\n\nHigh Protein Foods:\nMeats, spider eye",
        "§lFood - Expiration§r\n\nFoods expire over time. Putting food in a chest placed on top of ice or snow will make it last longer. An Ice Chest can also be crafted using 1 chest and 8 blue ice.",
        "§lFood - Expiration§r\n\nLong Lasting Foods:\nGolden food, honey, dried kelp, sugar, wheat, cookies, cake, potatoes, carrots\n\nShort Lasting Foods:\nraw meats, stews, soups, melon slices",
        "§lMonsters§r\n\nMonsters are stronger, can see through glass, and remember you for longer.\n \nZombies can also break through blocks. The sturdier the material, the longer it will take them to break through.",
        "§lBiomes - Ores§r\n\nOres can be found in different rarities based on the biome.\nSome are more rare but have MASSIVE veins.\nMore plant life leads to more coal, mountains for iron and copper, arid environments for restone, etc.",
        "§lBiomes - Plants§r\n\nCrops and saplings grow at 4 different rates based on their surrounding biomes.\n\nBeets and carrots prefer colder places, wheat likes being close to rivers, but is also okay with arid places. Have fun figuring it out.",
        "§lMiscellaneous§r\n\nBone meal doesn't work.\n\nEnd cities don't spawn.\n\nJungle saplings drop at a normal rate rather than lower.\n\nSleeping only speeds the night rather than skipping.",
        "§lMisc. Continued§r\n\nWearing leather or gold armor will not level into level 1 in the armor skill, and iron armor will only get you to level 2.\n\nBreeding good horses, donkeys, and mules is a smidge easier."
    )

    fun create(): class_1799 {
        // map keeps list order, so entry n becomes page n+1. Each string becomes a literal text
        // component through method_43470 and is then wrapped by class_9262.method_57137, the same
        // wrapper used for the title.
        val pages = PAGES.map { class_9262.method_57137<class_2561>(class_2561.method_43470(it)) }
        // A new stack is built on every call, so changes made to one handed-out book never reach
        // another.
        val book = class_1799(class_1802.field_8360)
        // The title, author, the value 3, the pages and the true flag all go in as one component
        // object. To change any of them, build a new class_9302 here instead of adjusting fields
        // on the stack afterwards.
        book.method_57379(
            class_9334.field_49606,
            class_9302(class_9262.method_57137("Guide Book"), "Anonymous", 3, pages, true)
        )
        return book
    }
}
