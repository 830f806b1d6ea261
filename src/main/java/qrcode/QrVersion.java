/*
 * Holds a fixed table of thirty symbol versions, each with its dimensions, data region size and
 * error correction block layout, and works out each version's total codeword count once in the
 * constructor. BlockGroup gives a number of blocks and the data codewords in each. EcBlocks pairs
 * one or two groups with a per-block error correction count, and QrVersion sums them. In VERSIONS
 * the index is the version number minus one.
 */
package qrcode;

public final class QrVersion {

    /**
     * Versions 1 to 24 are square, with size equal to height, while versions 25 to 30 have a size
     * smaller than their height. For versions 1 to 9, dataColumns and dataRows are each size minus
     * 2; for example, size 10 gives 8.
     */
    public static final QrVersion[] VERSIONS = {
            new QrVersion(1, 10, 10, 8, 8,
                    new QrVersion.EcBlocks(5, new QrVersion.BlockGroup(1, 3))),
            new QrVersion(2, 12, 12, 10, 10,
                    new QrVersion.EcBlocks(7, new QrVersion.BlockGroup(1, 5))),
            new QrVersion(3, 14, 14, 12, 12,
                    new QrVersion.EcBlocks(10, new QrVersion.BlockGroup(1, 8))),
            new QrVersion(4, 16, 16, 14, 14,
                    new QrVersion.EcBlocks(12, new QrVersion.BlockGroup(1, 12))),
            new QrVersion(5, 18, 18, 16, 16,
                    new QrVersion.EcBlocks(14, new QrVersion.BlockGroup(1, 18))),
            new QrVersion(6, 20, 20, 18, 18,
                    new QrVersion.EcBlocks(18, new QrVersion.BlockGroup(1, 22))),
            new QrVersion(7, 22, 22, 20, 20,
                    new QrVersion.EcBlocks(20, new QrVersion.BlockGroup(1, 30))),
            new QrVersion(8, 24, 24, 22, 22,
                    new QrVersion.EcBlocks(24, new QrVersion.BlockGroup(1, 36))),
            new QrVersion(9, 26, 26, 24, 24,
                    new QrVersion.EcBlocks(28, new QrVersion.BlockGroup(1, 44))),
            new QrVersion(10, 32, 32, 14, 14,
                    new QrVersion.EcBlocks(36, new QrVersion.BlockGroup(1, 62))),
            new QrVersion(11, 36, 36, 16, 16,
                    new QrVersion.EcBlocks(42, new QrVersion.BlockGroup(1, 86))),
            new QrVersion(12, 40, 40, 18, 18,
                    new QrVersion.EcBlocks(48, new QrVersion.BlockGroup(1, 114))),
            new QrVersion(13, 44, 44, 20, 20,
                    new QrVersion.EcBlocks(56, new QrVersion.BlockGroup(1, 144))),
            new QrVersion(14, 48, 48, 22, 22,
                    new QrVersion.EcBlocks(68, new QrVersion.BlockGroup(1, 174))),
            new QrVersion(15, 52, 52, 24, 24,
                    new QrVersion.EcBlocks(42, new QrVersion.BlockGroup(2, 102))),
            new QrVersion(16, 64, 64, 14, 14,
                    new QrVersion.EcBlocks(56, new QrVersion.BlockGroup(2, 140))),
            new QrVersion(17, 72, 72, 16, 16,
                    new QrVersion.EcBlocks(36, new QrVersion.BlockGroup(4, 92))),
            new QrVersion(18, 80, 80, 18, 18,
                    new QrVersion.EcBlocks(48, new QrVersion.BlockGroup(4, 114))),
            new QrVersion(19, 88, 88, 20, 20,
                    new QrVersion.EcBlocks(56, new QrVersion.BlockGroup(4, 144))),
            new QrVersion(20, 96, 96, 22, 22,
                    new QrVersion.EcBlocks(68, new QrVersion.BlockGroup(4, 174))),
            new QrVersion(21, 104, 104, 24, 24,
                    new QrVersion.EcBlocks(56, new QrVersion.BlockGroup(6, 136))),
            new QrVersion(22, 120, 120, 18, 18,
                    new QrVersion.EcBlocks(68, new QrVersion.BlockGroup(6, 175))),
            new QrVersion(23, 132, 132, 20, 20,
                    new QrVersion.EcBlocks(62, new QrVersion.BlockGroup(8, 163))),
            new QrVersion(24, 144, 144, 22, 22,
                    new QrVersion.EcBlocks(new QrVersion.BlockGroup(8, 156), new QrVersion.BlockGroup(2, 155))),
            new QrVersion(25, 8, 18, 6, 16,
                    new QrVersion.EcBlocks(7, new QrVersion.BlockGroup(1, 5))),
            new QrVersion(26, 8, 32, 6, 14,
                    new QrVersion.EcBlocks(11, new QrVersion.BlockGroup(1, 10))),
            new QrVersion(27, 12, 26, 10, 24,
                    new QrVersion.EcBlocks(14, new QrVersion.BlockGroup(1, 16))),
            new QrVersion(28, 12, 36, 10, 16,
                    new QrVersion.EcBlocks(18, new QrVersion.BlockGroup(1, 22))),
            new QrVersion(29, 16, 36, 14, 16,
                    new QrVersion.EcBlocks(24, new QrVersion.BlockGroup(1, 32))),
            new QrVersion(30, 16, 48, 14, 22,
                    new QrVersion.EcBlocks(28, new QrVersion.BlockGroup(1, 49)))
    };

    public final int version;
    public final int size;
    public final int height;
    public final int dataColumns;
    public final int dataRows;
    public final EcBlocks ecBlocks;
    /**
     * This is the sum of data plus error correction codewords across every block of every group,
     * fixed at construction.
     */
    public final int totalCodewords;

    public QrVersion(int version, int size, int height, int dataCols, int dataRows, EcBlocks ecBlocks) {
        this.version = version;
        this.size = size;
        this.height = height;
        this.dataColumns = dataCols;
        this.dataRows = dataRows;
        this.ecBlocks = ecBlocks;

        // For example, version 17 has one group of 4 blocks, each with 92 data codewords and 36
        // error correction codewords, so the total is (36 + 92) * 4 = 512.
        BlockGroup[] groups = ecBlocks.groups;
        int totalCodewords = 0;
        int ecCodewords = ecBlocks.ecCodewordsPerBlock;

        // each block in a group carries its data codewords plus the shared error correction codewords
        for (BlockGroup bg : groups) {
            int count = bg.count;
            // For version 24, with 62 per block, the total is (62 + 156) * 8 + (62 + 155) * 2 =
            // 1744 + 434 = 2178.
            totalCodewords += (ecCodewords + bg.dataCodewords) * count;
        }

        this.totalCodewords = totalCodewords;
    }

    @Override
    public final String toString() {
        // Returns only the version number, such as "24", without any dimensions.
        return String.valueOf(version);
    }

    /**
     * A run of count identical blocks, each holding dataCodewords data codewords.
     */
    public static final class BlockGroup {

        public final int count;
        public final int dataCodewords;

        public BlockGroup(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }
    }

    /**
     * All groups in one EcBlocks share the same error correction count per block.
     */
    public static final class EcBlocks {

        public final int ecCodewordsPerBlock;
        public final BlockGroup[] groups;

        public EcBlocks(int ecCodewordsPerBlock, BlockGroup bg) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            groups = new BlockGroup[]{bg};
        }

        /**
         * Two-group form with the per-block error correction count fixed at 62; in VERSIONS only
         * version 24 uses it.
         */
        public EcBlocks(BlockGroup first, BlockGroup second) {
            this.ecCodewordsPerBlock = 62;
            groups = new BlockGroup[]{first, second};
        }
    }
}
