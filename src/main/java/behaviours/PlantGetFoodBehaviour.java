package behaviours;

import agents.LivingAgent;

import enums.Phases;

import jade.core.behaviours.TickerBehaviour;

import java.util.List;

import managers.MapManager;

/**
 * Every 100 ms the plant gains energy once per dead agent within distance 2, so three nearby dead
 * agents give three additions.
 */
public class PlantGetFoodBehaviour extends TickerBehaviour{
	public PlantGetFoodBehaviour(LivingAgent a) {
		super(a, 100);
	}
	
	@Override
	protected void onTick() {
		// Creamos la lista de agentes muertos que hay en el entorno a una distancia 2 de él mismo
		List<LivingAgent> agents = MapManager.getNearbyAgents(null, Phases.DEAD, ((LivingAgent) myAgent).getMapPosition(), 2);
		
		//Por cada agente muerto en su entorno, la planta obtiene energía
		if(!agents.isEmpty()) {
			for(LivingAgent agent : agents)
				((LivingAgent) myAgent).addEatingEnergy();
		}
	}
}
