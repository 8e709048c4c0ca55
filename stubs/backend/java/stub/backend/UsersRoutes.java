package stub.backend;

/** users/*: login, mpos-login, balance, logout (and the account calls). */
final class UsersRoutes {
    private UsersRoutes() {
    }

    static void register(BackendStub stub) {
    }
}
