/*
 * Runs whole simulation scenarios end to end through the map window and live agents. Each test
 * opens or reuses the shared window, starts a run by filling the spinners and clicking SIMULATE,
 * then places agents, sends messages or changes energy directly. Outcomes are checked by polling
 * with waitFor, since agents act on their own threads and results appear only after some delay.
 * After each test any active run is reset, so every test begins with an empty map.
 */
package simulation;

import agents.LivingAgent;

import enums.Phases;
import enums.Types;

import jade.lang.acl.ACLMessage;

import java.util.Arrays;

import javax.swing.JSpinner;

import managers.MapManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static simulation.Simulation.*;

public class JobsTest {
	@Before
	public void open() throws Exception {
		window();
	}

	@After
	public void tearDown() throws Exception {
		stop();
	}

	@Test
	public void startOpensAnEmptyMapWithDefaultCounters() throws Exception {
		assertEquals("Map", window().getTitle());
		// The counters recorded when the window first opened are the defaults, ordered carnivores,
		// herbivores, plants.
		assertArrayEquals(new int[] { 10, 40, 80 }, firstCounters());
		assertTrue(button("SIMULATE").isVisible());
		assertEquals(0, count(null));
	}

	@Test
	public void simulateCreatesTheChosenNumbers() throws Exception {
		simulate(1, 2, 3);
		// While a run is active the SIMULATE button and the spinners are disabled.
		assertFalse(button("SIMULATE").isEnabled());
		assertFalse(spinners().get(0).isEnabled());
		waitFor(() -> count(Types.CARNIVORE) == 1 && count(Types.HERBIVORE) == 2 && count(Types.PLANT) == 3);
		// During the run the same spinners show the live population counts.
		waitFor(() -> Arrays.equals(counters(), new int[] { 1, 2, 3 }));
	}

	@Test
	public void herbivoreEatsAnAdjacentPlant() throws Exception {
		simulate(0, 0, 0);
		LivingAgent plant = spawn("agents.PlantAgent", 5, 5);
		LivingAgent herbivore = spawn("agents.HerbivoreAgent", 6, 5);
		waitFor(() -> plant.getPhase() == Phases.DEAD);
		// After the adjacent plant dies, the herbivore's energy must climb past 200.
		waitFor(() -> herbivore.getEnergy() > 200);
	}

	@Test
	public void herbivoreLooksForNewFoodWhenItsTargetDies() throws Exception {
		simulate(0, 0, 0);
		LivingAgent first = spawn("agents.PlantAgent", 10, 10);
		LivingAgent herbivore = spawn("agents.HerbivoreAgent", 10, 16);
		// Waiting for the herbivore to leave row 16 shows it has started moving towards the first
		// plant.
		waitFor(() -> herbivore.getMapPosition().getY() != 16);
		// Otro se la come antes de que llegue
		ACLMessage eaten = new ACLMessage(ACLMessage.INFORM);
		eaten.setContent("Eaten");
		eaten.addReceiver(first.getAID());
		// The message goes out through a SenderAgent, the same way Simulation.send always builds
		// it.
		send(eaten);
		waitFor(() -> first.getPhase() == Phases.DEAD);
		// The replacement plant sits two cells away diagonally, so the herbivore must pick a new
		// target and walk to it.
		spawn("agents.PlantAgent", herbivore.getMapPosition().getX() + 2, herbivore.getMapPosition().getY() + 2);
		waitFor(() -> herbivore.getEnergy() > 200);
	}

	@Test
	public void adultHerbivoresBreed() throws Exception {
		simulate(0, 0, 0);
		for (LivingAgent a : new LivingAgent[] { spawn("agents.HerbivoreAgent", 15, 15), spawn("agents.HerbivoreAgent", 16, 15) })
			a.addEnergy(a.getMaxEnergy());
		waitFor(() -> count(Types.HERBIVORE) >= 3);
		waitFor(() -> counters()[1] >= 3);
	}

	@Test
	public void plantSeedsInSpring() throws Exception {
		simulate(0, 0, 0);
		LivingAgent plant = spawn("agents.PlantAgent", 20, 20);
		// A full-energy plant should seed; every plant found afterwards must lie within 3 cells of
		// (20,20) on each axis.
		plant.addEnergy(plant.getMaxEnergy());
		waitFor(() -> count(Types.PLANT) > 1);
		for (LivingAgent a : MapManager.getAllAgents(Types.PLANT, null))
			assertTrue(Math.abs(a.getMapPosition().getX() - 20) <= 3 && Math.abs(a.getMapPosition().getY() - 20) <= 3);
	}

	@Test
	public void starvedAgentDiesAndLeavesTheMap() throws Exception {
		simulate(0, 0, 0);
		LivingAgent plant = spawn("agents.PlantAgent", 3, 3);
		waitFor(() -> counters()[2] == 1);
		// Taking one unit more than the current energy pushes it below zero, which should kill the
		// plant and remove it from both the map and the counter.
		plant.removeEnergy(plant.getEnergy() + 1);
		waitFor(() -> plant.getPhase() == Phases.DEAD);
		waitFor(() -> count(Types.PLANT) == 0 && counters()[2] == 0);
	}

	@Test
	public void resetEmptiesTheMapAndAllowsANewRun() throws Exception {
		simulate(10, 40, 80);
		// Twelve seconds lets a full default-sized run get under way before reset is tested.
		Thread.sleep(12000);
		reset();
		waitFor(() -> Arrays.equals(counters(), new int[] { 0, 0, 0 }));
		for (JSpinner s : spinners())
			assertTrue(s.isEnabled());
		assertTrue(button("SIMULATE").isVisible() && button("SIMULATE").isEnabled());
		assertFalse(button("RESET").isVisible());
		// A second run after reset checks that the window is usable again.
		simulate(1, 1, 1);
		waitFor(() -> count(null) > 0);
	}
}
