package server;

/** The replacement server's endpoints of ... (filled by its issue). */
class Tags {

	static void register(Server s) {
	}
}
