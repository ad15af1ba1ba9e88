/*
 * Read-only Room queries that report how many batches and batch memberships exist. getBatchCounts
 * and getStudentCounts return rows keyed by the string codes '0', '1' and '2'. getBatchSummary
 * returns one row per batch.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BatchSummaryDao {
    /**
     * Code '0' counts batches with no systemEndDate, '1' those with one, and '2' all batches. With
     * 3 open and 2 closed batches the rows are (0,3), (1,2) and (2,5).
     */
    @Query("SELECT * FROM (SELECT '0' as id, IFNULL(COUNT(*), 0) as count FROM Batch WHERE systemEndDate IS NULL UNION SELECT '1',IFNULL(COUNT(*), 0) FROM Batch WHERE systemEndDate IS NOT NULL UNION SELECT '2', IFNULL(COUNT(*), 0) FROM Batch) ")
    suspend fun getBatchCounts(): List<IntCountResult>

    /**
     * Each inner select counts rows per feeStudentRelationId, and the outer SUM adds those groups
     * back into one total per code: '0' all rows, '1' rows with no endDate, '2' rows with an
     * endDate. If no row matches a filter, that code is missing from the result rather than
     * returned with 0.
     */
    @Query("""
    SELECT count_value AS count_value, SUM(COUNT) AS count
    FROM (
        SELECT '0' AS count_value, COUNT(*) AS COUNT FROM BatchStudentRelation GROUP BY feeStudentRelationId
        UNION ALL
        SELECT '1' AS count_value, COUNT(*) AS COUNT FROM BatchStudentRelation WHERE endDate IS NULL GROUP BY feeStudentRelationId
        UNION ALL
        SELECT '2' AS count_value, COUNT(*) AS COUNT FROM BatchStudentRelation WHERE endDate IS NOT NULL GROUP BY feeStudentRelationId
    )
    GROUP BY count_value
""") suspend fun getStudentCounts(): List<IntCountResult>

    /**
     * The LEFT JOIN keeps batches that have no members. For those, active and dropped are both 0,
     * because bsr.batchId and bsr.endDate are NULL. allStudent is active plus dropped.
     */
    @Query("""
        SELECT 
        b.batchId, b.batchName, b.batchDesc, b.caption, b.maxStudent, b.systemStartDate , b.systemEndDate, b.deleted,
         SUM(CASE WHEN bsr.batchId IS NOT NULL AND bsr.endDate IS NULL THEN 1 ELSE 0 END) AS active,
         SUM (CASE WHEN bsr.endDate IS NULL THEN 0 ELSE 1 END) AS dropped,
         SUM(CASE WHEN bsr.batchId IS NOT NULL AND bsr.endDate IS NULL THEN 1 ELSE 0 END) +
  SUM(CASE WHEN bsr.endDate IS NULL THEN 0 ELSE 1 END) AS allStudent
        FROM Batch AS b
        -- FILTER DATA BY START AND END SYSTEM DATE
        LEFT JOIN BatchStudentRelation AS bsr ON (bsr.batchId = b.batchId)
        GROUP BY b.batchId;
""")
    suspend fun getBatchSummary(): List<BatchSummaryResult>

}
