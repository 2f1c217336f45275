package unnamed;

public final class BrClosure {}
