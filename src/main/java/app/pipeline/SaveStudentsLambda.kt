/*
 * Maps the DTOs to entities, inserts them in one DAO call and returns the fixed "Success"; an
 * empty list still reaches the DAO.
 */
package app.pipeline

import com.syst.tuitionapp2.data.network.dto.StudentDto

class SaveStudentsLambda(private val repository: TuitionRepository) {
    suspend operator fun invoke(student : List<StudentDto>): String {
        val studentEntities = student.map { studentDto -> studentDto.studentEntity }
        repository.localDao.insertStudents(studentEntities)
        return "Success"
    }
}
