/*
 * Removes a dead agent in three steps, one per action call. The first two steps log a message and
 * sleep 625 to 1874 ms (1250 × (0.5 + [0,1))). The third calls doDelete, which triggers the
 * agent's takeDown.
 */
package behaviours;

import agents.LivingAgent;

import jade.core.behaviours.SimpleBehaviour;

import java.util.Random;

public class DeadBehaviour extends SimpleBehaviour {
	
	private int steps = 0;
	
	public DeadBehaviour(LivingAgent a) {
		super(a);		
	}

	@Override
	public void action() {
		switch(steps) {
		case 0:{
			System.out.println(myAgent.getLocalName() + ": Mi cuerpo empieza a pudrirse");
			try {
				Thread.sleep((int)(1250*(0.5f+new Random().nextFloat())));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;			
		}
		case 1:{
			System.out.println(myAgent.getLocalName() + ": Mi cuerpo es pasto de las plantas");
			try {
				Thread.sleep((int)(1250*(0.5f+new Random().nextFloat())));				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;			
		}
		case 2:{			
			System.out.println(myAgent.getLocalName() + ": Mi cuerpo ha dejado de existir");
			myAgent.doDelete();
			break;			
		}
		}
		// The counter moves forward after each step; done() becomes true once it reaches 3, after
		// the delete step.
		steps++;
	}

	@Override
	public boolean done() {
		if(steps == 3) return true;
		return false;
	}
}
