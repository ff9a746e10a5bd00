/*
 * Sends the ACL message given as its first start argument and prints its content. It then deletes
 * itself whether sending worked or threw.
 */
package agents;

import jade.core.Agent;
import jade.lang.acl.ACLMessage;

public class SenderAgent extends Agent {
	@Override
	protected void setup() {		
		super.setup();
		try {
			ACLMessage msg = (ACLMessage) getArguments()[0];
			send(msg);
			System.out.println("Mensaje enviado: " + msg.getContent());
		}
		catch(Exception e) {
			e.printStackTrace();			
		}
		doDelete();
	}
}
