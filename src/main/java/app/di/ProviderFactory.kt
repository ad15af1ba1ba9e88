/*
 * Builds one of the app's injected dependencies on each get(), chosen by the id the factory was
 * created with. Unknown ids throw AssertionError. Cases that need collaborators pull them from the
 * component's other providers. The database (3), DAOs (2, 5), HTTP client (9), Gson converter
 * (10), Retrofit instances (8, 12, 30) and user session (13) feed the API interfaces and
 * repositories built in the other cases. Every case here constructs or looks up its object at call
 * time; this class keeps no state besides the id.
 */
package app.di

import app.attendance.AttendanceRepository
import app.backup.DatabaseBackup
import app.backup.ReceiptContext
import app.backup.UserSession
import app.batch3.BatchRelationRepository
import app.billing.MonthlyDataRepository
import app.dao.FeeDaos
import app.dao.FeeRepository
import app.data.DataDaoHolder
import app.exams.ExamRepository
import app.expenses.ExpenseRepository
import app.fees.installment.FeeRepositoryImpl
import app.navigation2.NavigationViewModel
import app.network.api.AssistantApi
import app.network.api.PaymentApi
import app.network.api.UserApi
import app.persistence.AppDatabase
import app.pipeline.DataRepository
import app.pipeline.NetworkRepository
import app.pipeline.SyncRepository
import app.pipeline.TuitionRepository
import app.reports.ReportRepository
import app.settings.SettingsRepository
import app.students.StudentDataStore
import app.support.Kind
import attendance.AttendanceLoader
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.GsonBuilder
import com.syst.tuitionapp2.R
import com.syst.tuitionapp2.data.local.MainDatabase
import dagger.internal.Preconditions
import data.sync.DataSyncDependencies
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider

// The id selects which dependency this provider builds.
class ProviderFactory(@JvmField val component: AppComponent, @JvmField val id: Int) : Provider<Any> {
    /**
     * Each cast trusts the component to have wired the named provider to the matching type; a
     * mismatch fails with ClassCastException only when this case runs.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                NavigationViewModel()
            }
            1 -> {
                // Combines the fee DAO from the database (case 2), the data repository and the
                // user session (case 13).
                BatchRelationRepository(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository, component.userSessionProvider.get() as UserSession)
            }
            2 -> {
                val database = component.mainDatabaseProvider.get() as MainDatabase
                val dao = database.feeRepository()
                // Dagger's checkNotNullFromProvides throws a NullPointerException if the database
                // hands back null, so consumers never receive a null DAO.
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            3 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                val builder = Kind.databaseBuilder(context, "MainDatabase")
                builder.migrationRequired = false
                builder.destructiveMigrationAllowed = true
                // The thirteen migration steps are registered together on the builder before the
                // database is built.
                builder.addMigrations(
                    MainDatabase.MIGRATION_STEP_1, MainDatabase.MIGRATION_STEP_2, MainDatabase.MIGRATION_STEP_3,
                    MainDatabase.MIGRATION_STEP_4, MainDatabase.MIGRATION_STEP_5, MainDatabase.MIGRATION_STEP_6,
                    MainDatabase.MIGRATION_STEP_7, MainDatabase.MIGRATION_STEP_8, MainDatabase.MIGRATION_STEP_9,
                    MainDatabase.MIGRATION_STEP_10, MainDatabase.MIGRATION_STEP_11, MainDatabase.MIGRATION_STEP_12,
                    MainDatabase.MIGRATION_STEP_13
                )
                val database: AppDatabase = builder.build() as MainDatabase
                // Write-ahead logging is turned off on the open helper before the instance is
                // handed to any consumer, including the backup in case 28.
                database.openHelper().setWriteAheadLoggingEnabled(false)
                database
            }
            4 -> {
                // Pairs the local fee DAOs from case 5 with the network repository.
                SyncRepository(component.feeDaosProvider.get() as FeeDaos, component.networkRepositoryProvider.get() as NetworkRepository)
            }
            5 -> {
                val database = component.mainDatabaseProvider.get() as MainDatabase
                val dao = database.feeDaos()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            6 -> {
                // Needs both API interfaces (cases 7 and 11), the local DAOs and the session.
                TuitionRepository(component.userApiProvider.get() as UserApi, component.assistantApiProvider.get() as AssistantApi, component.feeDaosProvider.get() as FeeDaos, component.userSessionProvider.get() as UserSession)
            }
            7 -> {
                val retrofit = component.userRetrofitProvider.get() as Retrofit
                // Retrofit.create returns a proxy for the interface and throws
                // IllegalArgumentException if UserApi is not an interface.
                retrofit.create(UserApi::class.java) as UserApi
            }
            8 -> {
                val client = component.okHttpClientProvider.get() as OkHttpClient
                val factory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
                val builder = Retrofit.Builder()
                // The base URL comes from a string resource. Retrofit.Builder.baseUrl throws
                // IllegalArgumentException if it is not a valid HTTP URL or its path does not end
                // in a slash.
                builder.baseUrl(component.contextModule.context.getString(R.string.api_base_url))
                builder.addConverterFactory(factory)
                builder.client(client)
                // Cases 8, 12 and 30 differ only in the base-URL resource; all three share the
                // same client and converter providers.
                builder.build()
            }
            9 -> {
                val builder = OkHttpClient.Builder()
                val interceptor = HttpLoggingInterceptor()
                // BASIC logs request and response lines only, not headers or bodies.
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val client = builder.addInterceptor(interceptor).build()
                Preconditions.checkNotNullFromProvides(client)
                client
            }
            10 -> {
                val builder = GsonBuilder()
                // Lenient mode lets Gson accept malformed JSON, such as unquoted names or
                // single-quoted strings, instead of throwing.
                builder.setLenient()
                val gson = builder.create()
                GsonConverterFactory.create(gson)
            }
            11 -> {
                val retrofit = component.assistantRetrofitProvider.get() as Retrofit
                retrofit.create(AssistantApi::class.java) as AssistantApi
            }
            12 -> {
                val client = component.okHttpClientProvider.get() as OkHttpClient
                val factory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
                val builder = Retrofit.Builder()
                builder.baseUrl(component.contextModule.context.getString(R.string.assistant_base_url))
                builder.addConverterFactory(factory)
                builder.client(client)
                builder.build()
            }
            13 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                // The session is built from the application context alone, so cases 1, 15, 18, 22
                // and 23 depend only on the context for it.
                UserSession(context)
            }
            14 -> {
                // Cases 14 to 25 build feature classes from some mix of the fee DAO, data
                // repository and session; case 18 takes only the session.
                ReportRepository(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository)
            }
            15 -> {
                FeeRepositoryImpl(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository, component.userSessionProvider.get() as UserSession)
            }
            16 -> {
                ExpenseRepository(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository)
            }
            17 -> {
                ExamRepository(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository)
            }
            18 -> {
                ReceiptContext(component.userSessionProvider.get() as UserSession)
            }
            19 -> {
                AttendanceLoader(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository)
            }
            20 -> {
                StudentDataStore(component.feeRepositoryProvider.get() as FeeRepository)
            }
            21 -> {
                DataDaoHolder(component.feeRepositoryProvider.get() as FeeRepository)
            }
            22 -> {
                DataSyncDependencies(component.feeRepositoryProvider.get() as FeeRepository, component.userSessionProvider.get() as UserSession)
            }
            23 -> {
                MonthlyDataRepository(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository, component.userSessionProvider.get() as UserSession)
            }
            24 -> {
                AttendanceRepository(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository)
            }
            25 -> {
                SettingsRepository(component.feeRepositoryProvider.get() as FeeRepository)
            }
            26 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                val options = component.googleSignInOptionsProvider.get() as GoogleSignInOptions
                // The client is built from the options in case 27, so its ID-token and email
                // requests come from there.
                GoogleSignIn.getClient(context, options)
            }
            27 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                // The default sign-in options with the app's server client id: the ID token is
                // requested for that client, and the email with the profile.
                val clientId = context.getString(R.string.default_web_client_id)
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build()
            }
            28 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                // The backup receives the same MainDatabase type that case 3 builds, with
                // write-ahead logging already off.
                DatabaseBackup(context, component.mainDatabaseProvider.get() as MainDatabase)
            }
            29 -> {
                val retrofit = component.paymentRetrofitProvider.get() as Retrofit
                // Builds the payment API from the Retrofit instance in case 30.
                retrofit.create(PaymentApi::class.java) as PaymentApi
            }
            30 -> {
                val client = component.okHttpClientProvider.get() as OkHttpClient
                val factory = component.gsonConverterFactoryProvider.get() as GsonConverterFactory
                val builder = Retrofit.Builder()
                builder.baseUrl(component.contextModule.context.getString(R.string.payment_base_url))
                builder.addConverterFactory(factory)
                builder.client(client)
                builder.build()
            }
            else -> {
                // Any id outside 0 to 30 reaches here; the error carries the id as its message.
                throw AssertionError(id)
            }
        }
    }
}
