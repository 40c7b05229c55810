package server;

/** The replacement server's endpoints of ... (filled by its issue). */
class More {

	static void register(Server s) {
	}
}
