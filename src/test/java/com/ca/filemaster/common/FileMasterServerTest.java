/*
 * Checks FileMasterServer against the process Host starts: listing data sets and members, how the
 * reported fields come out of the wizards' label providers, how host errors and refused
 * connections show, and the codes of Validator.dataset. Expected values come from the files Host
 * writes, with timestamps read back from the file system, so date assertions follow the local
 * clock, time zone and file system.
 */
package com.ca.filemaster.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ca.filemaster.ui.wizards.*;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;

public class FileMasterServerTest {

	static String date(long millis, String format) {
		// Formats with the default time zone and locale.
		return new SimpleDateFormat(format).format(millis);
	}

	@Test
	public void listsDatasetsAndMembersAsTheHostReportsThem() throws Exception {
		FileMasterServer server = Host.server("LIST");
		// A lower-case pattern with an empty volume must list both volumes, which depends on the
		// request being upper-cased.
		List<FileMasterDataset> datasets = server.listDatasets("t.*", "");
		assertEquals("Active", server.getStatusText());
		assertEquals("[T.PDS, T.SEQ, T.OTHER]", datasets.toString());
		assertEquals("[T.OTHER]", server.listDatasets("T.*", "VOL2").toString());

		FileMasterDataset seq = datasets.get(1);
		BasicFileAttributes a = Files.readAttributes(Host.root.resolve("VOL1/T.SEQ"), BasicFileAttributes.class);
		assertEquals("PS", new DSOrgLabelProvider().getText(seq));
		assertEquals("PO", new DSOrgLabelProvider().getText(datasets.get(0)));
		// The expected block size is 27998 rounded down to a multiple of 10, which is 27990.
		assertEquals("" + 10 * (27998 / 10), new BLKSizeLabelProvider().getText(seq));
		assertEquals("1", new ExtentsLabelProvider().getText(seq));
		assertEquals(date(a.creationTime().toMillis(), "yyyy/MM/dd"), new DateCreatedLabelProvider().getText(seq));
		assertEquals(date(a.lastAccessTime().toMillis(), "yyyy/MM/dd"), new DateReferencedLabelProvider().getText(seq));
		assertEquals("TEXT", new FileTypeLabelProvider().getText(seq));

		List<FileMasterMember> members = server.listMembers("T.PDS", "");
		assertEquals(3, members.size());
		FileMasterMember m1 = members.get(0);
		Path file = Host.root.resolve("VOL1/T.PDS/M1");
		assertEquals("First list", new DescriptionLabelProvider().getText(m1));
		assertEquals("First list", new CRLMessageLabelProvider().getText(m1));
		assertEquals(date(Files.getLastModifiedTime(file).toMillis(), "yyyy/MM/dd HH:mm"), new ChangedLabelProvider().getText(m1));
		assertEquals(date(Files.readAttributes(file, BasicFileAttributes.class).creationTime().toMillis(), "yyyy/MM/dd"),
				new CreatedLabelProvider().getText(m1));
		// M1 is the member Host makes executable; its code is expected as "01" against "00" for
		// M2.
		assertEquals("01", new ACLabelProvider().getText(m1));
		assertEquals("00", new ACLabelProvider().getText(members.get(1)));
		assertEquals("24", new AModeLabelProvider().getText(m1));
		// M1 has two lines, and its size is expected as "2".
		assertEquals("2", m1.getSize());
		// The lower-case name "m3" must still find M3.
		assertEquals("M3", server.listMembers("T.PDS", "m3").get(0).getName());
	}

	@Test
	public void hostErrorsReachTheCaller() throws IOException {
		FileMasterServer server = Host.server("ERRORS");
		try {
			server.listMembers("T.SEQ", "");
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage().contains("not a partitioned data set"));
		}
		// The ERROR reply came over a working connection, so the status stays Active.
		assertEquals("Active", server.getStatusText());
		// Binding port 0 and closing the socket at once leaves a port where nothing listens, so
		// connect is refused and the status turns Inactive.
		try (ServerSocket closed = new ServerSocket(0)) {
			server.setPort(closed.getLocalPort());
		}
		server.connect();
		assertEquals("Inactive", server.getStatusText());
	}

	@Test
	public void validatorCodes() {
		assertEquals(0, Validator.dataset("", false));
		assertEquals(1, Validator.dataset("1ABC", false));
		// The first qualifier has nine characters, one more than the eight allowed.
		assertEquals(1, Validator.dataset("ABCDEFGHI.X", false));
		assertEquals(1, Validator.dataset("A..B", false));
		assertEquals(1, Validator.dataset("A.B*", false));
		// Every qualifier is valid, but the name is 46 characters, over the 44 limit.
		assertEquals(1, Validator.dataset("A2345678.B2345678.C2345678.D2345678.E2345678.F", false));
		// Lower case passes because names are upper-cased before matching; * or % yields 2.
		assertEquals(2, Validator.dataset("user1.b%*", true));
		// #, @, $ and - are legal, and with no wildcard the result is 3 even in pattern mode.
		assertEquals(3, Validator.dataset("#x.@y.$z-1", true));
	}
}
