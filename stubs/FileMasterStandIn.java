// Stand-in for the FileMaster server (a mainframe program), which can't be had here.
// Run: java stubs/FileMasterStandIn.java PORT FOLDER. Listens on the loopback address only and serves
// FOLDER/VOLSER/DATA.SET.NAME: a file is a sequential data set, a folder a partitioned one whose files
// are its members. One request line a connection: "DATASETS pattern volume" or "MEMBERS dsname name",
// where * and % match inside a qualifier and ** any qualifiers. Answers one tab-separated line an item,
// or "ERROR", text.
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.*;

public class FileMasterStandIn {
	static Path root;

	public static void main(String[] args) throws IOException {
		root = Paths.get(args[1]);
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
			while (true) {
				try (Socket socket = server.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
						PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8))) {
					String line = in.readLine();
					if (line == null) {
						continue;
					}
					String[] request = line.split(" ", -1);
					try {
						if (request[0].equals("DATASETS")) {
							datasets(request[1], request[2], out);
						} else if (request[0].equals("MEMBERS")) {
							members(request[1], request[2], out);
						} else {
							out.println("ERROR\tUnknown request " + request[0]);
						}
					} catch (Exception e) {
						out.println("ERROR\t" + e.getMessage());
					}
				}
			}
		}
	}

	static boolean matches(String name, String pattern) {
		StringBuilder re = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (pattern.startsWith("**", i)) {
				re.append(".*");
				i++;
			} else {
				re.append(c == '*' ? "[^.]*" : c == '%' ? "[^.]" : Pattern.quote("" + c));
			}
		}
		return name.matches(re.toString());
	}

	static List<Path> list(Path folder) throws IOException {
		try (Stream<Path> paths = Files.list(folder)) {
			return paths.sorted().collect(Collectors.toList());
		}
	}

	static String date(FileTime time, String format) {
		return new SimpleDateFormat(format).format(new Date(time.toMillis()));
	}

	static String text(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
	}

	static void datasets(String pattern, String volume, PrintWriter out) throws IOException {
		for (Path vol : list(root)) {
			for (Path ds : matches(vol.getFileName().toString(), volume) ? list(vol) : List.<Path>of()) {
				if (!matches(ds.getFileName().toString(), pattern)) {
					continue;
				}
				List<Path> files = Files.isDirectory(ds) ? list(ds) : List.of(ds);
				long bytes = 0;
				int longest = 1;
				boolean binary = false;
				for (Path file : files) {
					String text = text(file);
					bytes += text.length();
					longest = Math.max(longest, text.lines().mapToInt(String::length).max().orElse(1));
					binary |= text.chars().anyMatch(c -> c < 9 || c > 13 && c < 32);
				}
				// half-track blocks of the longest record, two a track, fifteen tracks an extent
				int blksize = longest * Math.max(1, 27998 / longest);
				BasicFileAttributes a = Files.readAttributes(ds, BasicFileAttributes.class);
				// The stub works out BLKSIZE and extents from the file contents, while z/OS
				// reports them from the allocation: a longest line of 80 gives 80 * (27998 / 80) =
				// 80 * 349 = 27920, and 60000 bytes give 1 + 60000 / 837600 = 1 extent.
				out.println(String.join("\t", ds.getFileName().toString(), vol.getFileName().toString(),
						Files.isDirectory(ds) ? "PO" : "PS", "" + blksize, "" + (1 + bytes / (blksize * 30L)),
						date(a.creationTime(), "yyyy/MM/dd"), date(a.lastAccessTime(), "yyyy/MM/dd"),
						binary ? "BINARY" : "TEXT"));
			}
		}
	}

	static void members(String dataset, String name, PrintWriter out) throws IOException {
		for (Path vol : list(root)) {
			Path ds = vol.resolve(dataset);
			if (!dataset.isEmpty() && Files.exists(ds)) {
				if (!Files.isDirectory(ds)) {
					throw new IOException(dataset + " is not a partitioned data set");
				}
				for (Path file : list(ds)) {
					if (!matches(file.getFileName().toString(), name)) {
						continue;
					}
					String text = text(file);
					BasicFileAttributes a = Files.readAttributes(file, BasicFileAttributes.class);
					// The stub takes AMODE from the file size, 24 below 1 << 24 bytes and 31
					// otherwise, and the authorization code from the executable flag, while z/OS
					// sets both as load module attributes at bind time.
					out.println(String.join("\t", file.getFileName().toString(),
							text.lines().findFirst().orElse("").replace('\t', ' '),
							date(a.lastModifiedTime(), "yyyy/MM/dd HH:mm"), date(a.creationTime(), "yyyy/MM/dd"),
							"" + text.lines().count(), Files.getOwner(file).getName(),
							Files.isExecutable(file) ? "01" : "00", a.size() < 1 << 24 ? "24" : "31"));
				}
				return;
			}
		}
		throw new IOException("Data set " + dataset + " not found");
	}
}
