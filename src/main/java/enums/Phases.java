/*
 * Life phases of a living agent; the plant timers move plants to ADULT, then DEAD.
 */
package enums;

public enum Phases {
	YOUNG,
	ADULT,
	DEAD;
}
