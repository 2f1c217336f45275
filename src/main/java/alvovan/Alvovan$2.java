package alvovan;

public final class Alvovan$2 {
    public Alvovan$2() {
        super();
    }
}
