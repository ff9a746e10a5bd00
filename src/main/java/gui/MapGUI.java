/*
 * Swing window holding the map panel, where each agent is a 13-pixel coloured square, along with
 * spinners for carnivore, herbivore and plant counts, SIMULATE and RESET buttons sharing one spot,
 * and a colour legend. SIMULATE locks the spinners, calls MapManager.startSimulation and creates
 * the chosen number of agents of each type; RESET calls MapManager.resetSimulation and unlocks the
 * inputs. drawPoint, movePoint and removePoint add, shift and drop agent squares, and setLivings
 * writes current counts back into the same spinners.
 */
package gui;

import enums.Types;

import estructures.MapPosition;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import managers.MapManager;

public class MapGUI extends JFrame{
	/**
	 * Fill colour of the map panel behind the agent squares.
	 */
	private Color mapBackGround = new Color(255, 204, 153);
	/**
	 * Pixel side of one map cell; grid coordinates are multiplied by it, so the 390-pixel map
	 * holds 390 / 13 = 30 cells per side.
	 */
	private int pointSize = 13;
	private int mapSize = 390;
	
	/**
	 * These spinners take the starting counts before SIMULATE and, through setLivings, show the
	 * current counts during a run.
	 */
	private JSpinner textCarnivores;
	private JSpinner textHerbivores;
	private JSpinner textPlants;
	
	private JPanel panel;
	
	/**
	 * Both buttons share the same bounds; the handlers toggle visibility so only one is shown at a
	 * time.
	 */
	private JButton btnSimulate;
	private JButton btnReset;

	public MapGUI() {
		setBounds(200, 200, 500, 650);
		setTitle("Map");
		
		//Creamos el panel del mapa
		panel = new JPanel();
		// Null layout so each agent square keeps the absolute bounds given by drawPoint and
		// movePoint.
		panel.setLayout(null);
		panel.setBounds(43, 27, mapSize, mapSize);
		panel.setBackground(mapBackGround);
		// Null layout on the content pane, so each widget is placed by its own setBounds call.
		getContentPane().setLayout(null);
		getContentPane().add(panel);
		
		JLabel lblPredators = new JLabel("Carnivores:");
		lblPredators.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPredators.setBounds(43, 450, 65, 14);
		getContentPane().add(lblPredators);
		
		JLabel lblHerbivores = new JLabel("Herbivores:");
		lblHerbivores.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHerbivores.setBounds(43, 475, 65, 14);
		getContentPane().add(lblHerbivores);
		
		JLabel lblPlants = new JLabel("Plants:");
		lblPlants.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPlants.setBounds(43, 500, 65, 14);
		getContentPane().add(lblPlants);
		
		//Spinner para definir el número de agentes CARNIVOROS a crear
		textCarnivores = new JSpinner();
		// Integer model from 0 to 100 in steps of 1; the value set just after is the default start
		// count, and the other two spinners repeat this with 40 and 80.
		textCarnivores.setModel(new SpinnerNumberModel(0, 0, 100, 1));
		textCarnivores.setAlignmentX(Component.LEFT_ALIGNMENT);
		textCarnivores.setBounds(113, 450, 60, 20);
		textCarnivores.setValue(10);
		getContentPane().add(textCarnivores);
		
		//Spinner para definir el número de agentes HERBIVOROS a crear
		textHerbivores = new JSpinner();
		textHerbivores.setModel(new SpinnerNumberModel(0, 0, 100, 1));
		textHerbivores.setAlignmentX(Component.LEFT_ALIGNMENT);
		textHerbivores.setBounds(113, 475, 60, 20);
		textHerbivores.setValue(40);
		getContentPane().add(textHerbivores);
		
		//Spinner para definir el número de agentes PLANTAS a crear
		textPlants = new JSpinner();
		textPlants.setModel(new SpinnerNumberModel(0, 0, 100, 1));
		textPlants.setAlignmentX(Component.LEFT_ALIGNMENT);
		textPlants.setBounds(113, 500, 60, 20);
		textPlants.setValue(80);
		getContentPane().add(textPlants);
		
		btnSimulate = new JButton("SIMULATE");
		btnSimulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Deshabilitamos los componentes principales y empezamos la simulación en el MapManager y creamos los agentes según sus tipos
				btnSimulate.setEnabled(false);
				btnSimulate.setVisible(false);
				btnReset.setVisible(true);
				btnReset.setEnabled(true);
				textCarnivores.setEnabled(false);
				textHerbivores.setEnabled(false);
				textPlants.setEnabled(false);
				
				// The simulation is started before any agent is requested, then agents are created
				// carnivores first, herbivores next, plants last.
				MapManager.startSimulation();
				
				// The cast to int unboxes the Integer held by the int-based SpinnerNumberModel;
				// with the defaults this asks for 10, 40 and 80 agents.
				int carnivores = (int) textCarnivores.getValue();
				int herbivores = (int) textHerbivores.getValue();
				int plants = (int) textPlants.getValue();
				
				// A null second argument means no parent agent, unlike PlantReproductingBehaviour,
				// which passes the reproducing plant.
				for(int i = 0; i < carnivores; i++) 
					MapManager.createLivingAgent(Types.CARNIVORE, null);
				
				for(int i = 0; i < herbivores; i++)
					MapManager.createLivingAgent(Types.HERBIVORE, null);
				
				for(int i = 0; i < plants; i++)
					MapManager.createLivingAgent(Types.PLANT, null);
			}
		});
		btnSimulate.setBounds(43, 531, 175, 70);
		getContentPane().add(btnSimulate);
		
		btnReset = new JButton("RESET");
		// Hidden until SIMULATE is pressed, since both buttons overlap.
		btnReset.setVisible(false);
		btnReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Reiniciamos la simulación y volvemos a habilitar los componentes principales
				btnReset.setEnabled(false);
				MapManager.resetSimulation();
				textCarnivores.setEnabled(true);
				textHerbivores.setEnabled(true);
				textPlants.setEnabled(true);
				btnReset.setVisible(false);
				btnSimulate.setVisible(true);
				btnSimulate.setEnabled(true);
			}
		});
		btnReset.setBounds(43, 531, 175, 70);
		getContentPane().add(btnReset);
		
		//Panel de verde clarito
		JPanel panel_1 = new JPanel();
		// Each legend swatch sits at x 433 with the same y as its label, e.g. bright green at y
		// 460 beside "Young plant" and black at y 435 beside "Dead".
		panel_1.setBackground(Color.GREEN);
		panel_1.setBounds(433, 460, 10, 10);
		getContentPane().add(panel_1);
		
		//Panel verde
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(new Color(0, 153, 0));
		panel_2.setBounds(433, 485, 10, 10);
		getContentPane().add(panel_2);
		
		//Panel amarillo
		JPanel panel_3 = new JPanel();
		panel_3.setBackground(new Color(255, 255, 0));
		panel_3.setBounds(433, 510, 10, 10);
		getContentPane().add(panel_3);
		
		//Panel verde oliva
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(new Color(128, 128, 0));
		panel_4.setBounds(433, 535, 10, 10);
		getContentPane().add(panel_4);
		
		//Panel rojo
		JPanel panel_5 = new JPanel();
		panel_5.setBackground(new Color(255, 0, 0));
		panel_5.setBounds(433, 560, 10, 10);
		getContentPane().add(panel_5);
		
		//Panel rojo oscuro
		JPanel panel_6 = new JPanel();
		panel_6.setBackground(new Color(128, 0, 0));
		panel_6.setBounds(433, 585, 10, 10);
		getContentPane().add(panel_6);
		
		//Panel negro
		JPanel panel_7 = new JPanel();
		panel_7.setBackground(new Color(0, 0, 0));
		panel_7.setBounds(433, 435, 10, 10);
		getContentPane().add(panel_7);
		
		//Etiqueta color negro
		JLabel lblDead = new JLabel("Dead");
		// Labels are right-aligned in a 135-pixel box from x 292, so their text ends just left of
		// the matching swatch.
		lblDead.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDead.setBounds(292, 435, 135, 14);
		getContentPane().add(lblDead);
		
		//Etiqueta verde clarito
		JLabel lblYoungPlant = new JLabel("Young plant");
		lblYoungPlant.setHorizontalAlignment(SwingConstants.RIGHT);
		lblYoungPlant.setBounds(292, 460, 135, 14);
		getContentPane().add(lblYoungPlant);
		
		//Etiqueta verde
		JLabel lblMaturePlant = new JLabel("Mature plant");
		lblMaturePlant.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMaturePlant.setBounds(292, 485, 135, 14);
		getContentPane().add(lblMaturePlant);
		
		//Etiqueta verde oliva
		JLabel lblMatureHerbivore = new JLabel("Mature herbivore");
		lblMatureHerbivore.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMatureHerbivore.setBounds(292, 535, 135, 14);
		getContentPane().add(lblMatureHerbivore);
		
		//Etiqueta amarillo
		JLabel lblYoungHerbivore = new JLabel("Young herbivore");
		lblYoungHerbivore.setHorizontalAlignment(SwingConstants.RIGHT);
		lblYoungHerbivore.setBounds(292, 510, 135, 14);
		getContentPane().add(lblYoungHerbivore);
		
		//Etiqueta rojo oscuro
		JLabel lblMatureCarnivore = new JLabel("Mature carnivore");
		lblMatureCarnivore.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMatureCarnivore.setBounds(292, 585, 135, 14);
		getContentPane().add(lblMatureCarnivore);
		
		//Etiqueta rojo
		JLabel lblYoungCarnivore = new JLabel("Young carnivore");
		lblYoungCarnivore.setHorizontalAlignment(SwingConstants.RIGHT);
		lblYoungCarnivore.setBounds(292, 560, 135, 14);
		getContentPane().add(lblYoungCarnivore);
	}

	//Método para dibujar un punto (que representa a un agente) en el mapa
    public JPanel drawPoint(int x, int y, Color color) {
    	// Stays null when the point is off the panel, and that null is returned; the check
    	// compares x and y with the panel's pixel width and height.
    	JPanel p = null;
    	if((x >= 0 && x < panel.getBounds().width) && (y >= 0 && y < panel.getBounds().height)) {
			p = new JPanel();
			p.setLayout(null);
			// Cell coordinates become pixels: x = 2, y = 3 places a 13 by 13 square at pixel (26,
			// 39).
			p.setBounds(x * pointSize, y * pointSize, pointSize, pointSize);
			p.setBackground(color);
			p.setBorder(new LineBorder(color.darker()));
			panel.add(p);
			// Repaint so the newly added square appears without waiting for another redraw.
			panel.repaint();
    	}
		return p;
    }

    //Método para eliminar el punto que el agente tenía originalmente
    public void removePoint(JPanel p) {
		// Any exception from removing or repainting is caught and ignored, so the caller gets no
		// sign of failure.
		try {
		    panel.remove(p);
		    panel.repaint();
		}catch(Exception e) {}
	}
    
    //Método para mover el punto en el panel a otra posición
    public void movePoint(JPanel p, MapPosition position) {
    	// Same cell-to-pixel scaling as drawPoint, but with no range check; a null p, as drawPoint
    	// returns for off-panel points, throws NullPointerException here.
    	p.setBounds(position.getX() * pointSize, position.getY() * pointSize, pointSize, pointSize);
    }
    
    //Método para indicar el número de agentes que existen en el mapa
    public void setLivings(int carnivores, int herbivores, int plants) {
    	// The counts go into the starting-count spinners, which stay disabled during a run, so
    	// they serve as read-only counters until RESET re-enables them.
    	setCarnivores(carnivores);
    	setHerbivores(herbivores);
    	setPlants(plants);
    }
    
    public void setCarnivores(int count) {
    	textCarnivores.setValue(count);
    }
    
	public void setHerbivores(int count) {
		textHerbivores.setValue(count);
    }
	
	public void setPlants(int count) {
		textPlants.setValue(count);
    }
}
