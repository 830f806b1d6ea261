/*
 * Parses a GS1 element string recursively. parse tries two-digit, three-digit,
 * three-digit-plus-one and four-digit prefixes, in that order, against four length tables built
 * once at class load. processAI cuts off the matched AI's field, formats it and calls parse on the
 * rest. The tables are only read after static initialisation, and the recursion depth grows with
 * the number of fields.
 */
package app.coroutine;

import barcode.NotFoundException;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits decoded GS1 general-purpose data into its application identifiers, writing each as
 * "(AI)field": the AI's first digits give the field's length, fixed or at most that many
 * characters.
 */
public final class FieldParser {
    /**
     * Looked up by the first two characters and consulted before any longer prefix, so a two-digit
     * match always wins.
     */
    private static final Map<String, int[]> TWO_DIGIT = lengths(
            "00 18,01 14,02 14,10 v20,11 6,12 6,13 6,15 6,16 6,17 6,20 2,21 v20,22 v29,30 v8,"
            + "37 v8,90 v30,91 v30,92 v30,93 v30,94 v30,95 v30,96 v30,97 v30,98 v30,99 v30");

    private static final Map<String, int[]> THREE_DIGIT = lengths(
            "235 v28,240 v30,241 v30,242 v6,243 v20,250 v30,251 v30,253 v30,254 v20,255 v25,"
            + "400 v30,401 v30,402 17,403 v30,410 13,411 13,412 13,413 13,414 13,415 13,416 13,"
            + "417 13,420 v20,421 v15,422 3,423 v15,424 3,425 v15,426 3,427 v3,710 v20,711 v20,"
            + "712 v20,713 v20,714 v20,715 v20");

    /**
     * Keyed by the first three characters, but a match consumes four, because the fourth digit
     * belongs to the AI. Example: "3103001234" hits key 310, giving AI 3103 and fixed field
     * 001234.
     */
    private static final Map<String, int[]> THREE_DIGIT_PLUS_DIGIT = lengths(
            "310 6,311 6,312 6,313 6,314 6,315 6,316 6,320 6,321 6,322 6,323 6,324 6,325 6,"
            + "326 6,327 6,328 6,329 6,330 6,331 6,332 6,333 6,334 6,335 6,336 6,337 6,340 6,"
            + "341 6,342 6,343 6,344 6,345 6,346 6,347 6,348 6,349 6,350 6,351 6,352 6,353 6,"
            + "354 6,355 6,356 6,357 6,360 6,361 6,362 6,363 6,364 6,365 6,366 6,367 6,368 6,"
            + "369 6,390 v15,391 v18,392 v15,393 v18,394 4,395 6,703 v30,723 v30");

    private static final Map<String, int[]> FOUR_DIGIT = lengths(
            "4300 v35,4301 v35,4302 v70,4303 v70,4304 v70,4305 v70,4306 v70,4307 2,4308 v30,"
            + "4309 20,4310 v35,4311 v35,4312 v70,4313 v70,4314 v70,4315 v70,4316 v70,4317 2,"
            + "4318 v20,4319 v30,4320 v35,4321 1,4322 1,4323 1,4324 10,4325 10,4326 6,7001 13,"
            + "7002 v30,7003 10,7004 v4,7005 v12,7006 6,7007 v12,7008 v3,7009 v10,7010 v2,"
            + "7011 v10,7020 v20,7021 v20,7022 v20,7023 v30,7040 4,7240 v20,8001 14,8002 v20,"
            + "8003 v30,8004 v30,8005 6,8006 18,8007 v34,8008 v12,8009 v50,8010 v30,8011 v12,"
            + "8012 v20,8013 v25,8017 18,8018 18,8019 v10,8020 v25,8026 18,8100 6,8101 10,"
            + "8102 2,8110 v70,8111 4,8112 v70,8200 v70");

    private FieldParser() {
    }

    /** Each entry is an AI, a space, then its length, with a leading v for variable-length fields. */
    private static Map<String, int[]> lengths(String spec) {
        Map<String, int[]> map = new HashMap<>();
        for (String entry : spec.split(",")) {
            String[] parts = entry.split(" ");
            boolean variable = parts[1].startsWith("v");
            int length = Integer.parseInt(variable ? parts[1].substring(1) : parts[1]);
            // Each value is {1 if variable else 0, length}. processAI reads index 0 as the
            // variable flag and index 1 as the maximum or exact length.
            map.put(parts[0], new int[]{variable ? 1 : 0, length});
        }
        return map;
    }

    /** Returns null for empty input; throws when an AI is unknown or a fixed field is cut short. */
    public static String parse(String rawInformation) throws NotFoundException {
        // Empty input ends the recursion: the previous field used up the string, so processAI gets
        // null and appends nothing.
        if (rawInformation.isEmpty()) {
            return null;
        }
        // Each prefix length is checked before its substring is taken, so short leftovers throw
        // NotFoundException rather than StringIndexOutOfBoundsException.
        if (rawInformation.length() < 2) {
            throw NotFoundException.INSTANCE;
        }
        int[] length = TWO_DIGIT.get(rawInformation.substring(0, 2));
        if (length != null) {
            return processAI(2, length, rawInformation);
        }
        if (rawInformation.length() < 3) {
            throw NotFoundException.INSTANCE;
        }
        String firstThreeDigits = rawInformation.substring(0, 3);
        length = THREE_DIGIT.get(firstThreeDigits);
        if (length != null) {
            return processAI(3, length, rawInformation);
        }
        if (rawInformation.length() < 4) {
            throw NotFoundException.INSTANCE;
        }
        length = THREE_DIGIT_PLUS_DIGIT.get(firstThreeDigits);
        if (length != null) {
            return processAI(4, length, rawInformation);
        }
        length = FOUR_DIGIT.get(rawInformation.substring(0, 4));
        if (length != null) {
            return processAI(4, length, rawInformation);
        }
        throw NotFoundException.INSTANCE;
    }

    private static String processAI(int aiSize, int[] length, String rawInformation) throws NotFoundException {
        String ai = rawInformation.substring(0, aiSize);
        int end;
        if (length[0] == 1) {
            // A variable field takes up to its maximum or the rest of the string, whichever is
            // shorter, so it swallows whatever follows within that limit. Example: "10ABC" with
            // v20 gives end min(5, 22) = 5 and "(10)ABC".
            end = Math.min(rawInformation.length(), aiSize + length[1]);
        } else {
            end = aiSize + length[1];
            // A fixed field must be complete. Example: "0112" with length 14 needs end 16 and
            // throws.
            if (rawInformation.length() < end) {
                throw NotFoundException.INSTANCE;
            }
        }
        String result = '(' + ai + ')' + rawInformation.substring(aiSize, end);
        // The rest starts exactly at end, with no separator character skipped.
        String parsedAI = parse(rawInformation.substring(end));
        return parsedAI == null ? result : result + parsedAI;
    }
}
