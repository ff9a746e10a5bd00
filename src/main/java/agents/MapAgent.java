/*
 * Registers the map agent with MapManager before anything else. It then queues a one-shot wait for
 * the "Start" message and a ten-second spring notifier.
 */
package agents;

import behaviours.BlockBehaviour;
import behaviours.NotifySpringBehaviour;

import jade.core.Agent;

import managers.MapManager;

public class MapAgent extends Agent {	
	@Override
	protected void setup() {
		MapManager.initialize(this);
		super.setup();
		addBehaviour(new BlockBehaviour(this));
		addBehaviour(new NotifySpringBehaviour(this));
	}

	protected void takeDown() {
	}
}
