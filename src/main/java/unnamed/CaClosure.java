package unnamed;

public final class CaClosure {}
