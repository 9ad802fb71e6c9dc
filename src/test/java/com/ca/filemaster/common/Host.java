/*
 * Writes the test data sets as files in a temporary folder, starts the host program from the stubs
 * folder as a separate Java process on a free port, and polls until it answers. Everything runs
 * once in the static initializer, so the first test class to touch Host pays the startup, and
 * server() returns objects pointing at that port.
 */
package com.ca.filemaster.common;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

/**
 * The stand-in server from stubs/, started once on a free loopback port over a folder laid out here:
 * VOL1/T.SEQ, VOL1/T.PDS (members M1 newest, M2 one line, M3 oldest), VOL2/T.OTHER.
 */
public class Host {
	public static Path root;
	static int port;

	static {
		try {
			root = Files.createTempDirectory("fm");
			// The last argument orders timestamps: 3 (M1) is now, 1 (M3) two days back.
			write("VOL1/T.SEQ", "ONE\nTWO LONGER\n", 0);
			write("VOL1/T.PDS/M1", "First list\nA.B\n", 3).toFile().setExecutable(true);
			write("VOL1/T.PDS/M2", "Second list\n", 2);
			write("VOL1/T.PDS/M3", "Third list\nC.D\nE.F\n", 1);
			write("VOL2/T.OTHER", "X\n", 0);
			// Port 0 makes the system pick a free port, which is released for the child process to
			// bind.
			try (ServerSocket free = new ServerSocket(0)) {
				port = free.getLocalPort();
			}
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/FileMasterStandIn.java", "" + port, root.toString()).inheritIO().start();
			// Stops the child process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			FileMasterServer probe = server("PROBE");
			// Up to 150 tries 200 ms apart, about 30 seconds, with no error raised if the host
			// never answers.
			for (int i = 0; i < 150 && probe.getStatusText() != "Active"; i++) {
				Thread.sleep(200);
				probe.connect();
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static Path write(String name, String text, int days) throws Exception {
		Path file = root.resolve(name.replace('/', File.separatorChar));
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
		// Sets the file back (3 - days) days: 0 is three days old, 3 is now.
		Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() - (3 - days) * 86400000L));
		return file;
	}

	public static FileMasterServer server(String name) {
		FileMasterServer server = new FileMasterServer();
		server.setName(name);
		server.setHost("localhost");
		server.setPort(port);
		return server;
	}
}
