/*
 * Stores a solar circuit as a Realm object, with its ID, path, name and description copied from
 * the domain SolarCircuit. Unlike the heating circuit, it has no temperature levels. Its gateway
 * is read back through the inverse of the gateway's solarCircuits list.
 */
package com.bosch.de.tt.heathub.service.data.realm.models;

import com.bosch.de.tt.heathub.domain.model.SolarCircuit;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RealmSolarCircuit extends RealmObject {

	@LinkingObjects("solarCircuits") private RealmResults<RealmGateway> gateway;

	@PrimaryKey private String circuitID;

	private String path;

	private String circuitName;

	private String circuitDescription;

	public String getCircuitDescription() {
		return circuitDescription;
	}

	public String getCircuitID() {
		return circuitID;
	}

	public String getCircuitName() {
		return circuitName;
	}

	/**
	 * Returns the first gateway that links to this circuit, or null on an unmanaged copy where
	 * Realm has not filled the link.
	 */
	public RealmGateway getGateway() {
		if (gateway != null) {
			return gateway.first();
		}

		return null;
	}

	public String getPath() {
		return path;
	}

	public void setCircuitID(String circuitID) {
		this.circuitID = circuitID;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public RealmSolarCircuit() {
		this.gateway = null;
	}

	public RealmSolarCircuit(SolarCircuit solarCircuit) {
		this.gateway = null;
		this.circuitID = solarCircuit.getCircuitID();
		this.path = solarCircuit.getPath();
		// Takes the domain getRealCircuitName value rather than a display name.
		this.circuitName = solarCircuit.getRealCircuitName();
		this.circuitDescription = solarCircuit.getCircuitDescription();
	}
}
