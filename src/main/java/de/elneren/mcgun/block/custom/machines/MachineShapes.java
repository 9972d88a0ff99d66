package de.elneren.mcgun.block.custom.machines;

/**
 * Voxel-Boxen (auf 16×16×16) für alle Maschinen. Eine Shape = Liste von (x0,y0,z0,x1,y1,z1).
 */
public final class MachineShapes {

    /**
     * Holds only constant arrays and is never instantiated.
     */
    private MachineShapes() {
    }

    // =================================================================
    // Forge / Foundry – TALL 1×1×2, gemauerte Esse (kein Rahmen, keine Type-Farbe)
    // =================================================================
    public static final double[][] FORGE_LOWER = {
            {0, 0, 0, 16, 16, 16},
    };
    /**
     * Coordinates are local to the upper block of the two-block forge, so y runs 0..16 again from
     * its floor. The wall's 1.5..14.5 leaves a 1.5 px gap on each side.
     */
    public static final double[][] FORGE_UPPER = {
            {1.5, 0.0, 1.5, 14.5, 10.5, 14.5},   // Zargenwand bis oben
            {4.0, 10.5, 4.0, 12.0, 16.0, 12.0},  // dunkle Esse
    };

    // Foundry: etwas höher (Tiegel) – außen weiterhin voller 16er Block.
    public static final double[][] FOUNDRY_LOWER = {
            {0, 0, 0, 16, 16, 16},
    };
    /**
     * The foundry's wall ends at 11.5 px and its shaft fills 11.5..16, one pixel higher than the
     * forge's 10.5.
     */
    public static final double[][] FOUNDRY_UPPER = {
            {1.5, 0.0, 1.5, 14.5, 11.5, 14.5},   // tieferer Tiegel-Zarge
            {4.5, 11.5, 4.5, 11.5, 16.0, 11.5},  // Tiegel-Schacht
    };

    // =================================================================
    // Fabricator – dickere Grundplatte, linker und rechter Holm mit kleiner Maschine dazwischen
    // =================================================================
    public static final double[][] FABRICATOR = {
            {0,    0,  0,    16, 10,  16},    // dicke Grundplatte
            {5,    9, 11.5,  11, 13.5, 15.5}, // kleine Maschine zwischen den Holmen
            {0.5,  9,  9.5,  5.5, 16, 14.5},  // linker Holm
            {10.5, 9,  9.5,  15.5, 16, 14.5}, // rechter Holm
    };

    // =================================================================
    // Assembler – breiter Bogenkörper mit rechtem Pfeiler (Presse-Turm)
    // =================================================================
    public static final double[][] ASSEMBLER = {
            {0,    0,  0,   16, 8,  16},    // Sockel/Rahmen
            {0,    6,  5,   3.5, 16, 11},   // linker Holm
            {12.5, 6,  5,   16,  16, 11},   // rechter Pfeiler
            {0,    13.5,5,  16,  16, 11},   // Querjoch / Band
            {4.5,  6,  5,   11.5,13.5,11},  // reduzierter Mittelbalken (Gerüst in der Öffnung)
    };
}
