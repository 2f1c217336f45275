package unnamed;

public final class DaClosure {
}
