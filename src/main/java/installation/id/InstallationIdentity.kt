/*
 * Holds an installation id and an auth token. Equality and hashing use both fields, so instances
 * with equal strings match as map or set keys.
 */
package installation.id

class InstallationIdentity(val fid: String?, val authToken: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is InstallationIdentity)
            return false
        if (fid != other.fid)
            return false
        if (authToken != other.authToken)
            return false
        return true
    }

    /**
     * A null field counts as 0, so two nulls hash to 0; otherwise the result is 31 times the fid
     * hash plus the token hash.
     */
    override fun hashCode(): Int {
        var result = fid?.hashCode() ?: 0
        result = (31 * result) + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("FirebaseInstallationId(fid=")
        sb.append(fid)
        sb.append(", authToken=")
        sb.append(authToken)
        sb.append(')')
        return sb.toString()
    }
}
