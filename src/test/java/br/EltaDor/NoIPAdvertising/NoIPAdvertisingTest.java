/*
 * Drives the plugin end to end through StandInServer. start builds a server over a temporary
 * plugins folder that prints into out, and joins a player. type feeds lines as that player and
 * returns what was printed. Tests check those replies and the config.yml in the plugin's data
 * folder. start must run before type, because it sets server and config.
 */
package br.EltaDor.NoIPAdvertising;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class NoIPAdvertisingTest {
	/**
	 * This is the reply for a slash line that matches no plugin command, which covers every
	 * command once the plugin is disabled.
	 */
	static final String UNKNOWN = "Unknown command.\n";
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;
	Path config;

	/**
	 * A second call in one test enables a new plugin over the same folder, so it sees the files
	 * the first call wrote.
	 */
	Player start(String... player) throws Exception {
		server = new StandInServer(plugins.getRoot(), new PrintStream(out, true, UTF_8));
		config = plugins.getRoot().toPath().resolve("NoIPAdvertising/config.yml");
		return server.join(player);
	}

	String type(Player player, String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.type(player, line);
		}
		return out.toString(UTF_8);
	}

	@Test
	public void configIsWrittenOnceThenReloadedAndKept() throws Exception {
		Player steve = start("Steve", "op");
		assertTrue(Files.readString(config).contains("- /msg"));
		Files.writeString(config, "messages:\n  reloaded: Again\n");
		// The reply is the new file's messages.reloaded, so reload must read the overwritten file.
		assertEquals("Again\n", type(steve, "/noip reload"));
		start("Steve");
		// Enabling the plugin again leaves an existing config file untouched.
		assertEquals("messages:\n  reloaded: Again\n", Files.readString(config));
	}

	@Test
	public void helpAndUnknownSubcommandByPermission() throws Exception {
		String reply = type(start("Steve", "noipadvertising.help"), "/noip help", "/noip foo");
		assertTrue(reply.contains("§6/noip reload§4 : Reloads") && reply.endsWith("\n§cUnknown subcommand.\n"));
		assertEquals("§cNo permission.\n§cNo permission.\n", type(server.join("Alex"), "/noip", "/noip foo"));
	}

	@Test
	public void addAndRemoveCommand() throws Exception {
		Player steve = start("Steve", "noipadvertising.admin");
		// The command is stored lowercased, as /spawn, while the reply keeps the typed case.
		assertEquals("§aAdded /Spawn.\n", type(steve, "/noip addcommand /Spawn"));
		assertTrue(Files.readString(config).contains("- /spawn\n"));
		assertEquals("§aRemoved /msg.\n", type(steve, "/noip removecommand /msg"));
		assertTrue(!Files.readString(config).contains("/msg"));
	}

	@Test
	public void errorReplies() throws Exception {
		// Replies come in order: two usages for the missing arguments, then errors for a name
		// without a slash, for /MSG already listed as /msg, and for /spawn not being listed.
		assertEquals("§6/noip addcommand <command>\n§6/noip removecommand <command>\n§cA command starts with /.\n§cAlready listed.\n§cNot listed.\n",
				type(start("Steve", "op"), "/noip addcommand", "/noip removecommand", "/noip addcommand spawn", "/noip addcommand /MSG", "/noip removecommand /spawn"));
	}

	@Test
	public void unwritableDataFolderDisablesPlugin() throws Exception {
		// A plain file takes the data folder's name, so the config cannot be created.
		plugins.newFile("NoIPAdvertising");
		StringBuilder log = new StringBuilder();
		Logger minecraft = Logger.getLogger("Minecraft");
		// append never returns null, so the filter captures each record's message and then rejects
		// the record.
		minecraft.setFilter(record -> log.append(record.getMessage()) == null);
		// With the plugin disabled, /noip is unknown and the IP goes out as plain chat.
		assertEquals(UNKNOWN + "<Steve> 1.2.3.4\n", type(start("Steve", "op"), "/noip", "1.2.3.4"));
		assertTrue(log.toString().endsWith("WARNING: An erro ocured while creating config file!"));
	}

	@Test
	public void ipAddressesAreBlockedInChatAndListedCommands() throws Exception {
		Player steve = start("Steve");
		String blocked = "§cNo IP addresses!\n";
		// /MSG is blocked because its first word is lowercased before the lookup. /msg without an
		// IP and the unlisted /mail both pass on and come back as unknown.
		assertEquals(blocked + "<Steve> hello 1.2.3\n" + blocked + UNKNOWN + UNKNOWN,
				type(steve, "join 1.2.3.4:25565 now", "hello 1.2.3", "/MSG Bob 127.0.0.1", "/msg Bob hi", "/mail Bob 1.2.3.4"));
		type(server.join("Alex", "op"), "/noip addcommand /mail");
		// The listener reads the list on each command, so /mail is checked from now on.
		assertEquals(blocked, type(steve, "/mail Bob 1.2.3.4"));
	}
}
