package server;

/** The replacement server's endpoints of ... (filled by its issue). */
class Notes {

	static void register(Server s) {
	}
}
