/*
 * Exercises the static map queries: adjacency, stepping towards a target, nearest-agent lookup and
 * id generation. The occupancy and lookup tests use the shared JADE platform from Simulation: each
 * opens the map window, starts a run with zero agents and places plants with spawn, so the only
 * occupants are the ones each test adds. After every test, tearDown resets any run still active so
 * the next test again starts from an empty map.
 */
package managers;

import agents.LivingAgent;

import enums.Phases;
import enums.Types;

import estructures.MapPosition;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;

import simulation.Simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MapManagerTest {
	@After
	public void tearDown() throws Exception {
		Simulation.stop();
	}

	@Test
	public void adjacencyIncludesDiagonalsOnly() {
		MapPosition p = new MapPosition(5, 5);
		// Adjacency means at most one cell apart on each axis, so the diagonal (6,6) counts while
		// (7,5) is two columns away.
		assertTrue(MapManager.isAdyacent(p, new MapPosition(6, 6)));
		assertFalse(MapManager.isAdyacent(p, new MapPosition(7, 5)));
	}

	@Test
	public void closerAdjacentPositionStepsTowardsTheTarget() {
		MapPosition from = new MapPosition(5, 5);
		MapPosition to = new MapPosition(9, 7);
		MapPosition step = MapManager.getCloserFreeAdyacentPosition(from, to);
		assertTrue(MapManager.isAdyacent(from, step));
		// From (5,5) the target (9,7) is 4 steps away in the larger axis; any adjacent cell that
		// moves closer leaves 3, for example (6,6) gives max(3,1) = 3.
		assertEquals(3, Math.max(Math.abs(step.getX() - 9), Math.abs(step.getY() - 7)));
	}

	@Test
	public void closerAdjacentPositionSkipsOccupiedCells() throws Exception {
		Simulation.window();
		// Zero of every kind starts a run whose map holds only the plants spawned below.
		Simulation.simulate(0, 0, 0);
		Simulation.spawn("agents.PlantAgent", 6, 4);
		Simulation.spawn("agents.PlantAgent", 6, 5);
		// With (6,4) and (6,5) taken, (6,6) is the only free cell at distance 3 from (9,5);
		// repeating the call checks it is chosen every time, not just once by chance.
		for (int i = 0; i < 20; i++) {
			MapPosition step = MapManager.getCloserFreeAdyacentPosition(new MapPosition(5, 5), new MapPosition(9, 5));
			assertEquals(List.of(6, 6), List.of(step.getX(), step.getY()));
		}
		Simulation.spawn("agents.PlantAgent", 6, 6);
		// Once all three closer cells are occupied the method returns null instead of a cell that
		// does not gain ground.
		assertNull(MapManager.getCloserFreeAdyacentPosition(new MapPosition(5, 5), new MapPosition(9, 5)));
	}

	@Test
	public void nearbyAgentsAreTheNearestRingOfTheRightKind() throws Exception {
		Simulation.window();
		Simulation.simulate(0, 0, 0);
		LivingAgent own = Simulation.spawn("agents.PlantAgent", 10, 10);
		LivingAgent near = Simulation.spawn("agents.PlantAgent", 11, 11);
		LivingAgent far = Simulation.spawn("agents.PlantAgent", 13, 10);

		// Both other plants lie within radius 5 (distances 1 and 3), yet only the nearer one is
		// returned and the plant at the query position itself is left out.
		List<LivingAgent> found = MapManager.getNearbyAgents(Types.PLANT, null, own.getMapPosition(), 5);
		assertEquals(List.of(near), found);
		assertTrue(MapManager.getNearbyAgents(Types.HERBIVORE, null, own.getMapPosition(), 5).isEmpty());
		assertTrue(MapManager.getNearbyAgents(Types.PLANT, Phases.DEAD, own.getMapPosition(), 5).isEmpty());
		// From (16,10) the plant at (13,10) is 3 away, so radius 2 finds nothing and radius 3
		// finds it: the radius is inclusive.
		assertTrue(MapManager.getNearbyAgents(null, null, new MapPosition(16, 10), 2).isEmpty());
		assertEquals(List.of(far), MapManager.getNearbyAgents(null, null, new MapPosition(16, 10), 3));
	}

	@Test
	public void idsStayUniqueUnderConcurrentCalls() throws Exception {
		Set<Integer> ids = ConcurrentHashMap.newKeySet();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread(() -> {
				// Four threads of 20000 calls each give 80000 ids; a set of that size means no id
				// was handed out twice.
				for (int i = 0; i < 20000; i++) ids.add(IdManager.getPlantId());
			});
			threads[t].start();
		}
		for (Thread t : threads) t.join();
		assertEquals(80000, ids.size());
	}
}
