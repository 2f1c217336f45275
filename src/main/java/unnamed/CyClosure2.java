package unnamed;

public final class CyClosure2 {}
