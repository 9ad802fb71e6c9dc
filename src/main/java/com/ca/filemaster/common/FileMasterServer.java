/*
 * Holds one server's name, host and port, and fetches data set and member lists from it over a
 * plain TCP socket. Each request opens a fresh connection through open, which also records whether
 * the host answered, so getStatusText reflects the latest call to connect, listDatasets or
 * listMembers. ask sends one upper-cased line and splits every reply line on tabs into the field
 * arrays the dataset and member classes index by position. The nested preference classes only
 * carry the DSN lists setting.
 */
package com.ca.filemaster.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A FileMaster server: asks its host one request a connection and reads one tab-separated
 * line an item, or "ERROR", text.
 */
public class FileMasterServer {
	private String name;
	private String host;
	private int port;
	/**
	 * Written only by open: true after a successful connect, false after a failed one, and false
	 * before any attempt.
	 */
	private boolean active;
	private final FmpPreferences fmpPreferences = new FmpPreferences();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public FmpPreferences getFmpPreferences() {
		return fmpPreferences;
	}

	public String getStatusText() {
		return active ? "Active" : "Inactive";
	}

	/**
	 * Active when the host answers.
	 */
	public void connect() {
		try {
			// The socket is closed at once; only open's update of active matters here.
			open().close();
		} catch (IOException e) {
			// status shows it
		}
	}

	/**
	 * The data sets matching the pattern on the volume (empty: all volumes).
	 */
	public List<FileMasterDataset> listDatasets(String pattern, String volume) throws IOException {
		List<FileMasterDataset> datasets = new ArrayList<>();
		// An empty volume becomes "*", so ("t.*", "") is sent as "DATASETS T.* *" once ask
		// upper-cases it.
		for (String[] fields : ask("DATASETS " + pattern + " " + (volume.isEmpty() ? "*" : volume))) {
			datasets.add(new FileMasterDataset(fields));
		}
		return datasets;
	}

	/**
	 * The members of a partitioned data set matching the name (empty: all).
	 */
	public List<FileMasterMember> listMembers(String dataset, String name) throws IOException {
		List<FileMasterMember> members = new ArrayList<>();
		for (String[] fields : ask("MEMBERS " + dataset + " " + (name.isEmpty() ? "*" : name))) {
			members.add(new FileMasterMember(fields));
		}
		return members;
	}

	private Socket open() throws IOException {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), 5000);
			active = true;
			return socket;
		} catch (IOException e) {
			active = false;
			// Closes the unconnected socket before rethrowing so that a failed attempt leaves no
			// socket open.
			socket.close();
			throw e;
		}
	}

	private List<String[]> ask(String request) throws IOException {
		List<String[]> items = new ArrayList<>();
		try (Socket socket = open(); BufferedReader in = new BufferedReader(
				new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
			// The whole request, pattern included, is upper-cased, so lower-case input matches
			// upper-case names.
			socket.getOutputStream().write((request.toUpperCase() + "\n").getBytes(StandardCharsets.UTF_8));
			for (String line; (line = in.readLine()) != null;) {
				// The -1 limit keeps trailing empty fields, so the fixed indexes the getters use
				// stay in place.
				String[] fields = line.split("\t", -1);
				if (fields[0].equals("ERROR")) {
					// Items already read are dropped; the caller gets only the host's message.
					throw new IOException(fields[1]);
				}
				items.add(fields);
			}
		}
		return items;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class FmpPreferences {
		private final FmParmFilePrefs fmParmFilePrefs = new FmParmFilePrefs();

		public FmParmFilePrefs getFmParmFilePrefs() {
			return fmParmFilePrefs;
		}
	}

	public static class FmParmFilePrefs {
		private String dsnLists;

		public String getDSNLists() {
			return dsnLists;
		}

		public void setDSNLists(String dsnLists) {
			this.dsnLists = dsnLists;
		}
	}
}
