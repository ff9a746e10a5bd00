/*
 * Checks two energy rules on fresh agents: energy is capped at the agent's maximum, and the
 * reproduction check passes exactly at its threshold and fails one unit below it.
 */
package agents;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LivingAgentTest {
	@Test
	public void energyStopsAtMaxEnergy() {
		LivingAgent a = new CarnivoreAgent();
		// Adding the full maximum on top of the starting energy would overshoot unless the value
		// is clamped, so equality with the maximum shows the cap.
		a.addEnergy(a.getMaxEnergy());
		assertEquals(a.getMaxEnergy(), a.getEnergy());
	}

	@Test
	public void reproductionNeedsItsEnergyThreshold() {
		LivingAgent a = new HerbivoreAgent();
		// Leaves energy exactly equal to the reproduction energy, so passing here and failing
		// after one more unit proves the threshold is inclusive.
		a.removeEnergy(a.getEnergy() - a.getReproductionEnergy());
		assertTrue(a.enoughEnergyToReproduce());
		a.removeEnergy(1);
		assertFalse(a.enoughEnergyToReproduce());
	}
}
