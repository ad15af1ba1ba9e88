// Part of the stubs server (ApiServer): reads an uploaded student sheet (.xlsx or .xls) into the
// students importStudents answers with. The columns are found by their headers, as the app's own
// student export writes them ("Student Name", "Father Name", "Date Of Birth", "WhatsApp Number",
// ...); a column the sheet lacks is left empty, and rows without a student name are skipped.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class StudentSheet {
    /** Header (lower case, letters and digits only) to the student field it fills. */
    private static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        column("name", "studentname", "name");
        column("father", "fathername", "father");
        column("mother", "mothername", "mother");
        column("dob", "dateofbirth", "dob");
        column("gender", "gender");
        column("mobileW", "whatsappnumber", "mobilew");
        column("mobileT", "textnumber", "mobilet");
        column("address", "address");
        column("aadharNumber", "aadharnumber");
        column("caste", "caste");
        column("schoolName", "schoolname");
        column("rollNumber", "rollnumber");
        column("standard", "standard");
        column("status", "status");
    }

    private static final DateTimeFormatter[] DATE_FORMATS = {
        DateTimeFormatter.ofPattern("dd/MM/yyyy"),
        DateTimeFormatter.ofPattern("d/M/yyyy"),
        DateTimeFormatter.ofPattern("dd-MM-yyyy"),
        DateTimeFormatter.ISO_LOCAL_DATE,
    };

    private StudentSheet() {
    }

    private static void column(String field, String... headers) {
        for (String header : headers) {
            COLUMNS.put(header, field);
        }
    }

    /** The students on the first sheet; its first non-empty row holds the headers. */
    static JsonArray read(byte[] file) throws IOException {
        JsonArray students = new JsonArray();
        DataFormatter formatter = new DataFormatter(Locale.US);
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(file))) {
            Sheet sheet = workbook.getSheetAt(0);
            Map<Integer, String> fields = null;
            for (Row row : sheet) {
                if (fields == null) {
                    fields = headers(row, formatter);
                    if (fields.isEmpty()) {
                        fields = null;
                    }
                    continue;
                }
                JsonObject student = new JsonObject();
                for (Map.Entry<Integer, String> column : fields.entrySet()) {
                    Cell cell = row.getCell(column.getKey());
                    String value = "dob".equals(column.getValue()) ? date(cell, formatter) : text(cell, formatter);
                    if (value != null) {
                        student.addProperty(column.getValue(), value);
                    }
                }
                if (student.has("name")) {
                    students.add(student);
                }
            }
        }
        return students;
    }

    private static Map<Integer, String> headers(Row row, DataFormatter formatter) {
        Map<Integer, String> fields = new HashMap<>();
        for (Cell cell : row) {
            String header = text(cell, formatter);
            if (header == null) {
                continue;
            }
            String field = COLUMNS.get(header.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""));
            if (field != null && !fields.containsValue(field)) {
                fields.put(cell.getColumnIndex(), field);
            }
        }
        return fields;
    }

    /** The cell as shown, trimmed; null when empty (the export writes " " for a missing value). */
    private static String text(Cell cell, DataFormatter formatter) {
        if (cell == null) {
            return null;
        }
        String value = formatter.formatCellValue(cell).trim();
        return value.isEmpty() ? null : value;
    }

    /** A date cell or a written date (dd/MM/yyyy as the export writes it) as yyyy-MM-dd. */
    private static String date(Cell cell, DataFormatter formatter) {
        if (cell != null && cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
            return cell.getDateCellValue().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toString();
        }
        String value = text(cell, formatter);
        if (value == null) {
            return null;
        }
        for (DateTimeFormatter format : DATE_FORMATS) {
            try {
                return LocalDate.parse(value, format).toString();
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
