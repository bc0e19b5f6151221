/*
 * Tests the three macro bars (carbs, fat and protein) stored in the MACROS attachment: what eating
 * adds, how activity drains them, what empty bars do to the player, and how carried and chest food
 * spoils into expired stacks. Pure calculations call MacroManager directly, and everything else
 * runs on a fresh server advanced with Host.ticks, because drains, bar writes and spoilage happen
 * on ticks. FoodSpoilage.timeScale is a shared global, so the test that raises it restores it in a
 * finally block.
 */
package aaron.specciv

import aaron.specciv.food.ExpiredFood
import aaron.specciv.food.FoodMacros
import aaron.specciv.food.FoodSpoilage
import aaron.specciv.food.MacroData
import aaron.specciv.food.MacroManager
import aaron.specciv.skill.ModAttachments
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class FoodTest {
    private fun macros(p: class_3222) = p.getAttachedOrCreate(ModAttachments.MACROS)
    /**
     * The default tolerance of 1e-3 absorbs rounding from per-tick drains, and tests with exact
     * arithmetic pass 1e-9.
     */
    private fun assertMacros(c: Double, f: Double, p: Double, m: MacroData, tol: Double = 1e-3) {
        assertEquals(c, m.carbs, tol, "carbs"); assertEquals(f, m.fat, tol, "fat"); assertEquals(p, m.protein, tol, "protein")
    }

    @Test
    fun eatingCreditsTheFoodThenItsNutritionAtCakesSplitAndWritesTheBars() {
        val server = Host.server()
        val p = Host.join(server)
        p.setAttached(ModAttachments.MACROS, MacroData(5.0, 5.0, 5.0))
        p.method_18866(p.method_37908(), class_1799(class_1802.field_8046)) // raw beef, nutrition 3: 0/.55/.45
        // Nutrition 3 counts as 4.5 bar points here, split 0/.55/.45 into +0 carbs, +2.475 fat and
        // +2.025 protein.
        assertMacros(5.0, 7.475, 7.025, macros(p), 1e-9)
        p.method_7344().method_7585(3, 0f) // nutrition added directly, as a cake block does
        p.method_7322(10f) // cancelled
        p.method_7344().method_7583(2f) // charged as 0.1 off each bar
        Host.ticks(server, 1) // 3 queued nutrition at cake's .45/.5/.05 = +2.025/+2.25/+0.225
        // Carbs 5 + 2.025 - 0.1 = 6.925; fat 7.475 + 2.25 - 0.1 = 9.625; protein 7.025 + 0.225 -
        // 0.1 = 7.15.
        assertMacros(6.925, 9.625, 7.15, macros(p))
        // The vanilla hunger fields are rewritten from the macros on the tick, so the values set
        // by the direct calls above do not remain there.
        assertEquals(17, p.method_7344().method_7586())
        assertEquals(0f, p.method_7344().method_7589())
        assertEquals(0f, p.method_7344().method_35219())
    }

    @Test
    fun eatingCapsEachBarAndSpillsCarbsIntoFat() {
        assertMacros(10.45, 10.45, 10.0, MacroManager.eat(MacroData(), FoodMacros.Split(1.0, 0.0, 0.0), 4), 1e-9)
        // Overflowing carbs turn into fat at a quarter: 7 nutrition is 10.5 points, and 5 + 10.5 =
        // 15.5 caps at 10.45, so the 5.05 excess adds 1.2625 to fat, 8 → 9.2625.
        assertMacros(10.45, 9.2625, 5.0, MacroManager.eat(MacroData(5.0, 8.0, 5.0), FoodMacros.Split(1.0, 0.0, 0.0), 7), 1e-9)
        // The bar reads 20 with all three bars full, 0 with protein alone, and 1 for a trace of
        // 0.1 carbs.
        assertEquals(20, MacroManager.barFor(MacroData(10.45, 10.45, 10.45)))
        assertEquals(0, MacroManager.barFor(MacroData(0.0, 0.0, 10.0)))
        assertEquals(1, MacroManager.barFor(MacroData(0.1, 0.0, 0.0)))
        // Saturation is all or nothing: 9 in every bar gives 5, while fat just under 9 gives 0.
        assertEquals(5f, MacroManager.saturationFor(MacroData(9.0, 9.0, 9.0)))
        assertEquals(0f, MacroManager.saturationFor(MacroData(9.0, 8.9, 9.0)))
    }

    @Test
    fun movingJumpingAttackingMiningAndHungerDrainMacros() {
        val server = Host.server()
        val world = server.method_30002()
        val p = Host.join(server)
        val other = Host.join(server)
        val hungry = Host.join(server)
        Host.ticks(server, 1)
        p.method_5814(1.0, 0.0, 0.0) // walks a block: 0.02 * 0.15 carbs
        Host.ticks(server, 1)
        p.method_6043() // jump: 0.05 * 0.15 carbs
        p.attack(other) // 0.1 * 0.15 protein
        val pos = class_2338(0, 5, 0)
        world.method_8652(pos, class_2246.field_10340.method_9564(), 3)
        p.breakBlock(pos) // 0.1 * 0.15 protein
        // Carbs 10 - 0.003 - 0.0075 = 9.9895; protein 10 - 0.015 - 0.015 = 9.97; fat is untouched.
        assertMacros(9.9895, 10.0, 9.97, macros(p))
        // no carbs: drains spill into fat
        p.setAttached(ModAttachments.MACROS, MacroData(0.0, 10.0, 10.0))
        p.method_6043()
        // With carbs at 0, the jump's 0.0075 comes out of fat: 10 - 0.0075 = 9.9925.
        assertMacros(0.0, 9.9925, 10.0, macros(p))

        hungry.method_6092(class_1293(class_1294.field_5903, 9)) // 1.0 exhaustion per 200 ticks: 0.05 off each bar
        Host.ticks(server, 198)
        // other joined at the same time without the effect, so the difference between the two
        // isolates the effect's drain of about 0.05 per bar.
        assertEquals(0.05, macros(other).protein - macros(hungry).protein, 0.005)
        assertEquals(0.05, macros(other).carbs - macros(hungry).carbs, 0.005)
    }

    @Test
    fun emptyBarsSlowMiningStopSprintingAndShowRedOnTheActionBar() {
        val server = Host.server()
        val p = Host.join(server)
        p.setAttached(ModAttachments.MACROS, MacroData(0.0, 10.45, 0.0))
        p.method_5728(true)
        Host.ticks(server, 20)
        // With carbs and protein empty, break speed is halved and the speed value reads 0.1*10/13
        // even though sprinting was switched on.
        assertEquals(0.5, p.getBlockBreakingSpeed().toDouble(), 1e-6)
        assertEquals(0.1 * 10 / 13, p.method_45325(class_5134.field_23719), 1e-6)
        val bar = p.actionBar as class_5250
        // Whole numbers are shown, so 10.45 fat reads as 10; each value is its own sibling,
        // coloured by state, and the gaps between values are uncoloured, which gives the
        // five-entry colour list.
        assertEquals("Carbs 0   Fat 10   Protein 0", bar.getString())
        assertEquals(listOf(class_124.field_1061, null, class_124.field_1068, null, class_124.field_1061),
            bar.siblings().map { (it as class_5250).color() })
        p.setAttached(ModAttachments.MACROS, MacroData())
        p.method_5728(false)
        Host.ticks(server, 1)
        assertEquals(1.0, p.getBlockBreakingSpeed().toDouble(), 1e-6)
        assertEquals(0.1, p.method_45325(class_5134.field_23719), 1e-6)
    }

    /**
     * Sums item counts rather than stacks, over expired or unexpired stacks, optionally limited to
     * one item.
     */
    private fun count(stacks: List<class_1799>, expired: Boolean, item: class_1792? = null) =
        stacks.filter { ExpiredFood.isExpired(it) == expired && (item == null || it.method_7909() == item) }.sumOf { it.method_7947() }

    @Test
    fun carriedFoodSpoilsEvery200TicksIntoOneExpiredStack() {
        val server = Host.server()
        val p = Host.join(server)
        val creative = Host.join(server).apply { creative = true }
        for (q in listOf(p, creative)) {
            q.method_31548().field_7547[0] = class_1799(class_1802.field_8046, 40)
            q.method_31548().field_7547[1] = class_1799(class_1802.field_8463, 5) // golden apple never spoils
        }
        FoodSpoilage.timeScale = 1e4 // 200 ticks = 55 half-lives of beef
        try {
            // Spoilage rolls only every 200 ticks, so all 40 are intact after 199; the roll on
            // tick 200 expires nearly every piece.
            Host.ticks(server, 199)
            assertEquals(40, count(p.method_31548().field_7547, false, class_1802.field_8046))
            Host.ticks(server, 1)
            // Food added after the first roll spoils on the second, and its 24 expired items merge
            // with the first 40 into one stack of 64.
            p.method_31548().field_7544[0] = class_1799(class_1802.field_8046, 24) // the second roll's expired food joins the first's
            Host.ticks(server, 200)
        } finally {
            FoodSpoilage.timeScale = 1.0
        }
        val inv = p.method_31548().field_7547 + p.method_31548().field_7544
        assertEquals(0, count(inv, false, class_1802.field_8046))
        assertEquals(listOf(64), inv.filter(ExpiredFood::isExpired).map { it.method_7947() })
        assertEquals(5, count(inv, false, class_1802.field_8463))
        // The creative player's food is untouched by either roll.
        assertEquals(40, count(creative.method_31548().field_7547, false, class_1802.field_8046))
    }

    @Test
    fun chestFoodSpoilsOnOpeningByTimeSinceClosedAndSlowerOverIce() {
        val server = Host.server()
        val world = server.method_30002()
        val p = Host.join(server)
        // Builds two chests, one over an ordinary block and one over a cold block, each holding 25
        // stacks of 64 food (1600 items) and one expired item; an open and close marks when each
        // chest was last closed.
        val chests = listOf(class_2246.field_10340, class_2246.field_10295).mapIndexed { i, below ->
            val pos = class_2338(i * 10, 1, 0)
            world.method_8652(pos.method_10074(), below.method_9564(), 3)
            world.method_8652(pos, class_2246.field_10034.method_9564(), 3)
            val chest = world.method_8321(pos) as class_2595
            for (s in 0 until 25) chest.method_5447(s, class_1799(class_1802.field_8046, 64))
            chest.method_5447(26, ExpiredFood.create(1)) // slot 25 stays empty
            p.interactBlock(class_1268.field_5808, class_3965(pos, class_2350.field_11036))
            p.method_7346()
            chest
        }
        // Spoilage in a chest is worked out only on the next opening, from the ticks since it was
        // last closed.
        Host.ticks(server, 72000) // two half-lives of beef
        for (chest in chests) {
            p.interactBlock(class_1268.field_5808, class_3965(chest.method_11016(), class_2350.field_11036))
            p.method_7346()
        }
        val spoiled = chests.map { chest ->
            val inside = (0 until 27).map(chest::method_5438)
            // The expired stack in slot 26 fills to 64 and the empty slot 25 takes another 64; any
            // further expired items drop above the chest in stacks of at most 64.
            assertEquals(64, inside[26].method_7947())
            assertEquals(64, count(listOf(inside[25]), true))
            val dropped = world.entities().filterIsInstance<class_1542>()
                .filter { it.method_24515() == chest.method_11016().method_10084() }.map { it.method_6983() }
            assertTrue(dropped.all { ExpiredFood.isExpired(it) && it.method_7947() <= 64 })
            // Subtracting 1 removes the expired item placed at the start, and expired plus
            // surviving food must still add up to the 1600 put in.
            val expired = count(inside + dropped, true) - 1
            assertEquals(1600, expired + count(inside, false, class_1802.field_8046))
            expired
        }
        // Two half-lives leave 1/4, so 3/4 of 1600 = 1200 spoil; the 0.5 factor halves the elapsed
        // half-lives to one, leaving 1/2, so 800 spoil.
        assertEquals(1200.0, spoiled[0].toDouble(), 80.0) // over stone: 3/4
        assertEquals(800.0, spoiled[1].toDouble(), 80.0) // over ice (0.5): 1/2
    }
}
