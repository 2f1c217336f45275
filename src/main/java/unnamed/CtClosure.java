package unnamed;

public final class CtClosure {}
