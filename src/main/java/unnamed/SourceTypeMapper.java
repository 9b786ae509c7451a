package unnamed;

/**
 * The win source a bidding loss notice names: the winning loader's source type ("" when it has none).
 */
public final class SourceTypeMapper {
    private SourceTypeMapper() {
    }

    public static String toWinSource(String sourceType) {
        return sourceType == null ? "" : sourceType;
    }
}
