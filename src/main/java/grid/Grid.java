/*
 * Fixed-size grid of byte cells stored row by row and read or written by x and y coordinates, with
 * toString rendering the whole grid as text, one line per row.
 */
package grid;

public final class Grid {
    public final byte[][] cells;
    public final int width, height;

    public Grid(int width, int height) {
        // Rows come first, so a cell lives at cells[y][x], and an x or y outside the grid makes
        // the array access throw.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        // The capacity is only a starting size. Each cell adds two characters and each row a
        // newline, so a 2-by-1 grid holding 1 and 5 renders as " 1  " followed by a newline.
        StringBuilder builder = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = cells[y];
            for (int x = 0; x < width; x++) {
                switch (row[x]) {
                    case 1:
                        builder.append(" 1");
                        break;
                    case 0:
                        builder.append(" 0");
                        break;
                    default:
                        builder.append("  ");
                        break;
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }

    public final byte getCell(int x, int y) {
        return this.cells[y][x];
    }

    public final void setCell(int x, int y, int value) {
        // The cast keeps only the low eight bits, so 257 is stored as 1 and 255 as -1, and
        // toString shows -1 as blank.
        this.cells[y][x] = (byte) value;
    }

    public final void setCellFlag(int x, int y, boolean value) {
        this.cells[y][x] = (byte) (value ? 1 : 0);
    }
}
