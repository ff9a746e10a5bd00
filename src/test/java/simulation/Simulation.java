/*
 * Test helper that drives the real map window and agents from JUnit. The first call to window()
 * starts a JADE main container and the map agent, waits for the visible MapGUI frame and records
 * its starting counters; every other helper assumes that call has happened. The Swing helpers
 * locate spinners and buttons in the content pane, spawn and send add agents to the same
 * container, and find and count read the agent list from MapManager. waitFor polls a condition and
 * fails the test after 60 seconds.
 */
package simulation;

import agents.LivingAgent;

import enums.Types;

import estructures.MapPosition;

import gui.MapGUI;

import jade.core.Profile;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.lang.acl.ACLMessage;
import jade.wrapper.ContainerController;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import managers.MapManager;

import static org.junit.Assert.assertTrue;

// Una plataforma JADE compartida por todos los tests: MapManager es estatico y abre su ventana una sola vez
public final class Simulation {
	/**
	 * Used by spawn and send to add agents to the running platform.
	 */
	private static ContainerController container;
	private static MapGUI window;
	/**
	 * Captured once, just after the window first appears and before any test changes the spinners.
	 */
	private static int[] firstCounters;
	/**
	 * Shared by spawn and send, so every agent name they create is unique, such as Test1 then
	 * Sender2.
	 */
	private static int created = 0;

	/**
	 * Synchronized so that concurrent callers cannot start two containers; the profile binds to
	 * localhost and disables message transport protocols.
	 */
	public static synchronized MapGUI window() throws Exception {
		if (window == null) {
			Profile profile = new ProfileImpl();
			profile.setParameter(Profile.LOCAL_HOST, "localhost");
			profile.setParameter(Profile.NO_MTP, "true");
			container = Runtime.instance().createMainContainer(profile);
			container.createNewAgent("Map", "agents.MapAgent", null).start();
			// The map agent opens its window asynchronously, so the frame is looked up only once
			// MapManager reports it is initialized.
			waitFor(() -> MapManager.isInitialized() && mapWindow() != null);
			window = mapWindow();
			firstCounters = counters();
		}
		return window;
	}

	private static MapGUI mapWindow() {
		for (Frame f : Frame.getFrames())
			if (f instanceof MapGUI && f.isVisible()) return (MapGUI) f;
		return null;
	}

	public static int[] firstCounters() {
		return firstCounters;
	}

	// Carnivoros, herbivoros y plantas, en el orden de la ventana
	public static List<JSpinner> spinners() {
		List<JSpinner> list = new ArrayList<>();
		for (Component c : window.getContentPane().getComponents())
			if (c instanceof JSpinner) list.add((JSpinner) c);
		return list;
	}

	public static int[] counters() {
		List<JSpinner> s = spinners();
		// Spinner values are cast straight to int, and the first three spinners are read in window
		// order.
		return new int[] { (int) s.get(0).getValue(), (int) s.get(1).getValue(), (int) s.get(2).getValue() };
	}

	public static JButton button(String text) {
		for (Component c : window.getContentPane().getComponents())
			if (c instanceof JButton && ((JButton) c).getText().equals(text)) return (JButton) c;
		return null;
	}

	public static void simulate(int carnivores, int herbivores, int plants) throws Exception {
		List<JSpinner> s = spinners();
		// invokeAndWait runs the changes on the Swing event thread and blocks until the click
		// handler has returned.
		SwingUtilities.invokeAndWait(() -> {
			s.get(0).setValue(carnivores);
			s.get(1).setValue(herbivores);
			s.get(2).setValue(plants);
			button("SIMULATE").doClick();
		});
	}

	// Pulsa RESET si hay una simulacion en marcha
	public static void stop() throws Exception {
		// A visible RESET button means a run is active.
		if (window != null && button("RESET").isVisible()) reset();
	}

	public static void reset() throws Exception {
		SwingUtilities.invokeAndWait(() -> button("RESET").doClick());
		// The reset is finished only when MapManager lists no agents at all.
		waitFor(() -> count(null) == 0);
	}

	// Crea un agente como lo hace MapManager.createLivingAgent, en una posicion dada
	public static LivingAgent spawn(String agentClass, int x, int y) throws Exception {
		// Pre-increment makes the first name Test1.
		String name = "Test" + (++created);
		// The position is passed as the agent's only start argument.
		container.createNewAgent(name, agentClass, new Object[] { new MapPosition(x, y) }).start();
		// The agent appears in MapManager only after it has started, so the call waits before
		// returning it.
		waitFor(() -> find(name) != null);
		return find(name);
	}

	// Envia un mensaje con un SenderAgent, como MapManager.startSimulation
	public static void send(ACLMessage msg) throws Exception {
		container.createNewAgent("Sender" + (++created), "agents.SenderAgent", new Object[] { msg }).start();
	}

	private static LivingAgent find(String name) {
		for (LivingAgent a : MapManager.getAllAgents(null, null))
			if (a.getLocalName().equals(name)) return a;
		return null;
	}

	public static int count(Types type) {
		return MapManager.getAllAgents(type, null).size();
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		// The condition is checked before the deadline, so a condition that becomes true just
		// after 60 seconds still passes; otherwise the loop polls every 50 ms.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("condicion no cumplida a tiempo", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
