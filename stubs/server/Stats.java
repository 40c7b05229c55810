package server;

/** The replacement server's endpoints of ... (filled by its issue). */
class Stats {

	static void register(Server s) {
	}
}
