/*
 * Serializable game-draw check record that converts to and from JSON through the shared Gson
 * instance from GsonFactory.
 */
package com.quaretix.api.request.resources;

import com.quaretix.api.GsonFactory;

import java.io.Serializable;

public class CheckGameDrawResource implements Serializable {
	public String accountExternalId;
	public String clusterId;
	public String gameDrawExternalId;
	public String drawDate;
	public String drawDay;
	public String gameName;
	public String status;

	public CheckGameDrawResource() { }

	/**
	 * Stores the seven arguments as given with no checks; the no-arg constructor leaves every
	 * field null.
	 */
	public CheckGameDrawResource(
			String accountExternalId,
			String clusterId,
			String gameDrawExternalId,
			String drawDate,
			String drawDay,
			String gameName,
			String status
	) {
		this.accountExternalId = accountExternalId;
		this.clusterId = clusterId;
		this.gameDrawExternalId = gameDrawExternalId;
		this.drawDate = drawDate;
		this.drawDay = drawDay;
		this.gameName = gameName;
		this.status = status;
	}

	public String toJSON() {
		return GsonFactory.getGson().toJson(this);
	}

	/**
	 * When parsing throws, the stack trace is printed and null is returned, so callers must handle
	 * a null result.
	 */
	public static CheckGameDrawResource fromJSON(String json) {
		try {
			return GsonFactory.getGson().fromJson(json, CheckGameDrawResource.class);
		} catch (Exception excp) {
			excp.printStackTrace();
		}
		return null;
	}
}
