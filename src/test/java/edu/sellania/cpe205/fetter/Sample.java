package edu.sellania.cpe205.fetter;

/**
 * Test fixture: a student's class to open in the ETA, with members of every visibility, a
 * superclass and an interface.
 */
public class Sample extends SampleBase implements Comparable {
    public int count;
    protected String label = "none";
    private double weight;
    long serial;
    public static final int LIMIT = 10;

    public Sample() {
    }

    public Sample(String label, double weight) {
        this.label = label;
        this.weight = weight;
    }

    private Sample(long serial) {
        this.serial = serial;
    }

    public int add(int n) {
        count += n;
        return count;
    }

    public void shout() {
        System.out.println("hello from " + label);
    }

    public String fail() {
        throw new IllegalStateException("boom");
    }

    protected double getWeight() {
        return weight;
    }

    private String secret() {
        return label;
    }

    static synchronized int twice(int n) {
        return 2 * n;
    }

    public int compareTo(Object o) {
        return count - ((Sample) o).count;
    }
}

/** Superclass of the fixture, so its members get a tab of their own. */
class SampleBase {
    protected boolean ready;

    public String describe() {
        return "base";
    }
}
