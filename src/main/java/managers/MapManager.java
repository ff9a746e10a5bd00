/*
 * Keeps a 30 by 30 grid of living agents in static state, mirrors it onto a Swing map view, and
 * creates JADE agents on free cells. initialize must run first, because it sets up the view and
 * the agent whose container spawns new agents and which receives the start message. While
 * simulating is false, creation, placement and moves are refused, so startSimulation has to come
 * before any agent is added. Placement, movement and removal are synchronized and keep the grid,
 * the icon map keyed by local name and the per-type counters in step, while the search helpers
 * read the grid without locking.
 */
package managers;

import agents.LivingAgent;

import behaviours.BlockBehaviour;

import enums.Phases;
import enums.Types;

import estructures.MapPosition;

import gui.MapGUI;

import jade.core.Agent;
import jade.lang.acl.ACLMessage;
import jade.wrapper.AgentController;
import jade.wrapper.ContainerController;
import jade.wrapper.ControllerException;
import jade.wrapper.StaleProxyException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public final class MapManager {

	private static int mapWidth = 30;
	private static int mapHeight = 30;
	private static MapGUI mapGUI;
	/**
	 * Indexed [x][y], and a null cell is free. It is sized from mapWidth and mapHeight once, at
	 * class load.
	 */
	private static LivingAgent[][] agents = new LivingAgent[mapWidth][mapHeight];
	/**
	 * Icon panel per agent local name; an agent with no entry is treated as absent by moves,
	 * removal and recoloring.
	 */
	private static HashMap<String, JPanel> agentsIcons = new HashMap<>();

	private static boolean initialized = false;
	private static boolean simulating = false;
	private static int plants = 0;
	private static int herbivores = 0;
	private static int carnivores = 0;
	private static Agent mapAgent;

	private MapManager() {
	}

	public static void initialize(Agent agent) {
		// Later calls are ignored, so the first agent passed stays as mapAgent and only one view
		// is opened.
		if (!initialized) {
			mapGUI = new MapGUI();
			mapGUI.setVisible(true);
			mapAgent = agent;
			initialized = true;
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void startSimulation() {
		simulating = true;

		// The start message is addressed to the map agent itself and handed, as the only start
		// argument, to a new agent named Sender.
		ACLMessage msg = new ACLMessage(ACLMessage.INFORM);
		msg.addReceiver(mapAgent.getAID());
		msg.setContent("Start");

		try {
			ContainerController cc = mapAgent.getContainerController();
			AgentController ac = cc.createNewAgent("Sender", "agents.SenderAgent", new Object[] { msg });
			ac.start();
		} catch (ControllerException e) {
			e.printStackTrace();
		}

	}

	public static void resetSimulation() {
		simulating = false;

		// Every agent still on the grid is asked to delete itself; the grid array is not cleared
		// in this loop.
		for (int i = 0; i < mapWidth; i++) {
			for (int j = 0; j < mapHeight; j++) {
				if (agents[i][j] != null) {
					LivingAgent a = agents[i][j];
					a.doDelete();
					System.out.println(a.getLocalName() + ": Deleted in (" + a.getMapPosition().getX() + ", " + a.getMapPosition().getY() + ")");
				}
			}
		}

		mapAgent.addBehaviour(new BlockBehaviour(mapAgent));
	}

	/**
	 * A null type or phase matches anything, so getAllAgents(null, null) returns every agent,
	 * scanned column by column.
	 */
	public static List<LivingAgent> getAllAgents(Types type, Phases phase) {
		List<LivingAgent> list = new ArrayList<>();
		try {
			for (int i = 0; i < mapWidth; i++) {
				for (int j = 0; j < mapHeight; j++) {
					if (agents[i][j] != null) {
						if ((type == null || agents[i][j].getType() == type) && (phase == null || agents[i][j].getPhase() == phase)) {
							list.add(agents[i][j]);
						}
					}
				}
			}
		} catch (Exception e) {

		}

		return list;
	}

	/**
	 * Returns the matching agents at the smallest Chebyshev distance, from 1 up to maxDistance, at
	 * which any exist. For example, with maxDistance 3 and the nearest match two cells away, pass
	 * 1 finds nothing, pass 2 collects every match in the 5 by 5 square, and pass 3 returns at its
	 * top check.
	 */
	public static List<LivingAgent> getNearbyAgents(Types type, Phases phase, MapPosition from, int maxDistance) {
		List<LivingAgent> list = new ArrayList<>();

		try {
			// Widen the search square one step at a time until something is found
			for (int distance = 1; distance <= maxDistance; distance++) {
				// Inner cells are rescanned on each pass, but they held no match, so no agent is
				// added twice.
				if (!list.isEmpty()) {
					return list;
				}

				for (int i = from.getX() - distance; i <= from.getX() + distance; i++) {
					for (int j = from.getY() - distance; j <= from.getY() + distance; j++) {
						if (i < 0 || i >= mapWidth || j < 0 || j >= mapHeight) {
							continue;
						}

						if (agents[i][j] != null) {
							if ((type == null || agents[i][j].getType() == type)
									&& (phase == null || agents[i][j].getPhase() == phase)) {
								// The agent standing at from is never returned, even if it
								// matches.
								if ((from.getX() != i || from.getY() != j)) {
									list.add(agents[i][j]);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}

		return list;
	}

	/**
	 * Uses a random free cell anywhere for a root agent, or one within the parent's borning
	 * distance; returns false when no cell is free, when not simulating, or when JADE refuses the
	 * agent.
	 */
	public static boolean createLivingAgent(Types type, LivingAgent parent) {
		MapPosition pos = null;

		if (parent == null) {
			pos = getRandomFreePosition();
		} else {
			pos = getRandomNearbyFreePosition(parent.getMapPosition(), parent.getBorningDistance());
		}

		if (pos == null) {
			return false;
		}

		String name = "";
		String agent = "";
		// Any type other than HERBIVORE or CARNIVORE spawns a plant.
		switch (type) {
		case HERBIVORE:
			agent = "agents.HerbivoreAgent";
			name = "Herbivore" + IdManager.getHerbivoreId();
			break;
		case CARNIVORE:
			agent = "agents.CarnivoreAgent";
			name = "Carnivore" + IdManager.getCarnivoreId();
			break;
		default:
			agent = "agents.PlantAgent";
			name = "Plant" + IdManager.getPlantId();
			break;
		}

		ContainerController cc = mapAgent.getContainerController();
		AgentController ac = null;

		try {
			// The id is drawn before this check, so a refused creation still consumes a number.
			if (!simulating) {
				return false;
			}

			// The chosen position is the agent's only start argument; the cell is not marked taken
			// here, since the grid only changes in addToMap.
			ac = cc.createNewAgent(name, agent, new Object[] { pos });
			ac.start();
			return true;
		} catch (StaleProxyException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * True when to is within one step on each axis, the same cell included; (5,5) and (6,4) are
	 * adjacent, while (5,5) and (7,5) are not.
	 */
	public static boolean isAdyacent(MapPosition position, MapPosition to) {

		for (int i = -1; i <= 1; i++) {
			for (int j = -1; j <= 1; j++) {
				if (position.getX() + i == to.getX() && position.getY() + j == to.getY()) {
					return true;
				}
			}
		}
		return false;
	}

	public static MapPosition getRandomNearbyFreePosition(MapPosition position, int distance) {
		List<MapPosition> freeSpaces = getNearbyFreePositions(position, distance);
		if (freeSpaces.isEmpty()) {
			return null;
		}

		// Math.random is below 1, so the index stays within 0 to size minus 1.
		int index = (int) (Math.random() * freeSpaces.size());
		return freeSpaces.get(index);
	}

	public static List<MapPosition> getNearbyFreePositions(MapPosition position, int distance) {
		List<MapPosition> freeSpaces = new ArrayList<>();
		// Scans the square of side 2*distance+1 centered on position, clipped to the grid; the
		// center counts if it is free.
		for (int i = position.getX() - distance; i <= position.getX() + distance; i++) {
			for (int j = position.getY() - distance; j <= position.getY() + distance; j++) {
				if (i < 0 || i >= mapWidth || j < 0 || j >= mapHeight) {
					continue;
				}

				if (agents[i][j] == null) {
					freeSpaces.add(new MapPosition(i, j));
				}
			}
		}
		return freeSpaces;
	}

	/**
	 * Collects every free cell and picks one uniformly; returns null when the grid is full.
	 */
	public static MapPosition getRandomFreePosition() {
		List<MapPosition> freeSpaces = new ArrayList<>();

		for (int i = 0; i < mapWidth; i++) {
			for (int j = 0; j < mapHeight; j++) {
				if (agents[i][j] == null) {
					freeSpaces.add(new MapPosition(i, j));
				}
			}
		}

		if (freeSpaces.isEmpty()) {
			return null;
		}

		int index = (int) (Math.random() * freeSpaces.size());
		return freeSpaces.get(index);
	}

	/**
	 * Picks a random free neighbour strictly closer to target by Chebyshev distance. For origin
	 * (2,2) and target (5,2), the current distance is 3, so (3,1), (3,2) and (3,3) qualify if
	 * free. The origin itself never passes, and the result is null when origin equals target.
	 */
	public static MapPosition getCloserFreeAdyacentPosition(MapPosition origin, MapPosition target) {
		List<MapPosition> freeSpaces = new ArrayList<>();
		for (int i = -1; i <= 1; i++) {
			for (int j = -1; j <= 1; j++) {
				if ((origin.getX() + i >= 0 && origin.getX() + i < mapWidth)
						&& origin.getY() + j >= 0 && origin.getY() + j < mapHeight
						&& agents[origin.getX() + i][origin.getY() + j] == null) {
					if (Math.max(Math.abs(origin.getX() + i - target.getX()),
							Math.abs(origin.getY() + j - target.getY())) < Math.max(
									Math.abs(origin.getX() - target.getX()), Math.abs(origin.getY() - target.getY()))) {
						freeSpaces.add(new MapPosition(origin.getX() + i, origin.getY() + j));
					}
				}
			}
		}

		if (freeSpaces.isEmpty()) {
			return null;
		}

		int index = (int) (Math.random() * freeSpaces.size());
		return freeSpaces.get(index);
	}

	/**
	 * Does nothing when not simulating, when the destination is taken or when the agent is dead;
	 * an agent without an icon is not moved.
	 */
	public static synchronized void moveInMap(LivingAgent agent, MapPosition position) {
		if (!simulating) {
			return;
		}

		if (agents[position.getX()][position.getY()] != null) {
			return;
		}

		if (agent.getPhase() == Phases.DEAD) {
			return;
		}

		JPanel p = agentsIcons.get(agent.getLocalName());
		if (p != null) {
			mapGUI.movePoint(p, position);

			// The old cell is found through the agent's current position, so it must be cleared
			// before that position is overwritten below.
			agents[agent.getMapPosition().getX()][agent.getMapPosition().getY()] = null;
			agents[position.getX()][position.getY()] = agent;

			// The agent's own MapPosition object is updated in place rather than replaced.
			agent.getMapPosition().setX(position.getX());
			agent.getMapPosition().setY(position.getY());
		}
	}

	public static synchronized void addToMap(LivingAgent agent) {
		if (!simulating) {
			return;
		}

		// The agent must already carry its position; if the cell is taken, the agent gets no icon
		// and is not counted.
		if (agents[agent.getMapPosition().getX()][agent.getMapPosition().getY()] != null) {
			return;
		}

		JPanel p = mapGUI.drawPoint(agent.getMapPosition().getX(), agent.getMapPosition().getY(), getColor(agent));
		agentsIcons.put(agent.getLocalName(), p);
		agents[agent.getMapPosition().getX()][agent.getMapPosition().getY()] = agent;

		switch (agent.getType()) {
		case PLANT:
			plants++;
			mapGUI.setPlants(plants);
			break;
		case HERBIVORE:
			herbivores++;
			mapGUI.setHerbivores(herbivores);
			break;
		case CARNIVORE:
			carnivores++;
			mapGUI.setCarnivores(carnivores);
			break;
		default:
			break;
		}
	}

	public static synchronized void removeFromMap(LivingAgent agent) {
		// Unlike placement and moves, removal is not gated on simulating; an agent without an icon
		// is left alone.
		JPanel p = agentsIcons.get(agent.getLocalName());
		if (p != null) {
			mapGUI.removePoint(p);
			agentsIcons.remove(agent.getLocalName());

			// Relies on the agent's position matching the grid, which moveInMap keeps in step.
			agents[agent.getMapPosition().getX()][agent.getMapPosition().getY()] = null;

			switch (agent.getType()) {
			case PLANT:
				plants--;
				mapGUI.setPlants(plants);
				break;
			case HERBIVORE:
				herbivores--;
				mapGUI.setHerbivores(herbivores);
				break;
			case CARNIVORE:
				carnivores--;
				mapGUI.setCarnivores(carnivores);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Refreshes an existing icon after a phase change; the border is a darker shade of the fill.
	 */
	public static void updateColor(LivingAgent agent) {
		JPanel p = agentsIcons.get(agent.getLocalName());
		if (p != null) {
			Color c = getColor(agent);
			p.setBackground(c);
			p.setBorder(new LineBorder(c.darker()));
		}
	}

	/**
	 * The type picks the base color, then ADULT darkens it and DEAD replaces it with black; any
	 * other type stays white.
	 */
	private static Color getColor(LivingAgent agent) {
		Color color = Color.WHITE;

		switch (agent.getType()) {
		case PLANT:
			color = Color.GREEN;
			break;
		case HERBIVORE:
			color = Color.YELLOW;
			break;
		case CARNIVORE:
			color = Color.RED;
		default:
			break;
		}
		switch (agent.getPhase()) {
		case ADULT:
			color = color.darker();
			break;
		case DEAD:
			color = Color.black;
			break;
		default:
			break;
		}
		return color;
	}

}
