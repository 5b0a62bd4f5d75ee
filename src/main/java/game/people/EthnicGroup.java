/*
 * Describes a named population that may sit on a map square, and keeps a static registry from name
 * to group. Every setNationality call, including the one in each constructor, files the group
 * under its new name. A later group with the same name therefore displaces the earlier one from
 * get and iterator.
 */
package game.people;

import game.geography.MapSquare;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EthnicGroup {
	private static Map ethnicGroups = new HashMap();

	public static EthnicGroup get(String name) {
		return (EthnicGroup)ethnicGroups.get(name);
	}

	public static Iterator		iterator() {
		return ethnicGroups.values().iterator();
	}

	private  String nationality;
	private int population;
	private MapSquare location;

	public EthnicGroup() {
		initData();
		// All unnamed groups share this one registry key.
		setNationality("Unknown Tribe");
	}

	public EthnicGroup(String nationality) {
		initData();
		setNationality(nationality);
	}

	public EthnicGroup(String nationality, int population) {
		initData();
		setNationality(nationality);
		setPopulation(population);
	}

	private void initData() {
	}

	public void setNationality(String value) {
		ethnicGroups.put(nationality = value, this);
	}

	public String getNationality() {
		return nationality;
	}

	public void	setPopulation(int value) {
		population = value;
	}

	public int getPopulation() {
		return population;
	}

	public void setLocation(MapSquare square) {
		location = square;
	}

	public MapSquare getLocation() {
		return location;
	}

	public String toString() { return nationality; }
}
