package app.di

import Q9.c_2
import Vb.U_2
import Vb.V_2
import Wb.a_2
import android.os.Looper
import app.attendance.AttendanceRepository
import app.attendance.ui2.AppUiHelpers
import app.auth.AuthApis
import app.backup.DatabaseBackup
import app.backup.ReceiptContext
import app.backup.UserSession
import app.batch3.BatchRelationRepository
import app.billing.MonthlyDataRepository
import app.dao.FeeDaos
import app.dao.FeeRepository
import app.data.DataDaoHolder
import app.errors.ErrorMapper
import app.exams.ExamRepository
import app.expenses.ExpenseRepository
import app.fees.installment.FeeRepositoryImpl
import app.json.JsonSerializerBuilder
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
import app.signin.GoogleAuthClient
import app.students.StudentDataStore
import app.support.Kind
import attendance.AttendanceLoader
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.k_2
import com.google.android.gms.common.internal.J_2
import com.syst.tuitionapp2.R
import com.syst.tuitionapp2.data.local.MainDatabase
import data.sync.DataSyncDependencies
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

// The id selects which dependency this provider builds.
class ProviderFactory(@JvmField val component: AppComponent, @JvmField val id: Int) : c_2<Any> {
    /**
     * Dependencies come from the component's providers, so those providers decide whether an
     * instance is shared; this method builds a new object on every call.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                NavigationViewModel()
            }
            1 -> {
                BatchRelationRepository(component.feeRepositoryProvider.get() as FeeRepository, component.dataRepositoryProvider.get() as DataRepository, component.userSessionProvider.get() as UserSession)
            }
            2 -> {
                val database = component.mainDatabaseProvider.get() as MainDatabase
                val dao = database.feeRepository()
                AppUiHelpers.requireNonNullReturn(dao)
                dao
            }
            3 -> {
                val context = component.contextModule.context
                AppUiHelpers.requireNonNullReturn(context)
                val builder = Kind.databaseBuilder(context, "MainDatabase")
                builder.migrationRequired = false
                // Destructive migration is allowed, so a version jump that the steps below don't
                // cover may rebuild the database and lose its data.
                builder.destructiveMigrationAllowed = true
                // All steps are registered together, so a schema version bump needs its step
                // appended here.
                builder.addMigrations(
                    MainDatabase.MIGRATION_STEP_1, MainDatabase.MIGRATION_STEP_2, MainDatabase.MIGRATION_STEP_3,
                    MainDatabase.MIGRATION_STEP_4, MainDatabase.MIGRATION_STEP_5, MainDatabase.MIGRATION_STEP_6,
                    MainDatabase.MIGRATION_STEP_7, MainDatabase.MIGRATION_STEP_8, MainDatabase.MIGRATION_STEP_9,
                    MainDatabase.MIGRATION_STEP_10, MainDatabase.MIGRATION_STEP_11, MainDatabase.MIGRATION_STEP_12,
                    MainDatabase.MIGRATION_STEP_13
                )
                val database: AppDatabase = builder.build() as MainDatabase
                // With write-ahead logging off, committed writes go straight to the main database
                // file instead of a separate log file.
                database.openHelper().setWriteAheadLoggingEnabled(false)
                database
            }
            4 -> {
                SyncRepository(component.feeDaosProvider.get() as FeeDaos, component.networkRepositoryProvider.get() as NetworkRepository)
            }
            5 -> {
                val database = component.mainDatabaseProvider.get() as MainDatabase
                val dao = database.feeDaos()
                AppUiHelpers.requireNonNullReturn(dao)
                dao
            }
            6 -> {
                TuitionRepository(component.userApiProvider.get() as UserApi, component.assistantApiProvider.get() as AssistantApi, component.feeDaosProvider.get() as FeeDaos, component.userSessionProvider.get() as UserSession)
            }
            7 -> {
                val retrofit = component.userRetrofitProvider.get() as V_2
                retrofit.b(UserApi::class.java) as UserApi
            }
            8 -> {
                // All three API clients share one OkHttpClient and one converter factory from
                // their providers.
                val client = component.okHttpClientProvider.get() as OkHttpClient
                val factory = component.gsonConverterFactoryProvider.get() as a_2
                val builder = U_2()
                // Relative endpoint paths resolve against this base, and the trailing slash keeps
                // the last path segment; without it, that segment would be replaced.
                builder.a("https://apis.service.example/tufeeOffline/v1/apis/")
                builder.c.add(factory)
                builder.a = client
                builder.b()
            }
            9 -> {
                val builder = OkHttpClient.Builder()
                val interceptor = HttpLoggingInterceptor()
                // BASIC logs only the request and response lines, never headers or bodies.
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val client = builder.addInterceptor(interceptor).build()
                AppUiHelpers.requireNonNullReturn(client)
                client
            }
            10 -> {
                val builder = JsonSerializerBuilder()
                builder.mode = 1
                val gson = builder.build()
                a_2(gson)
            }
            11 -> {
                val retrofit = component.assistantRetrofitProvider.get() as V_2
                retrofit.b(AssistantApi::class.java) as AssistantApi
            }
            12 -> {
                val client = component.okHttpClientProvider.get() as OkHttpClient
                val factory = component.gsonConverterFactoryProvider.get() as a_2
                val builder = U_2()
                builder.a("https://whatsapi.service.example/api/")
                builder.c.add(factory)
                builder.a = client
                builder.b()
            }
            13 -> {
                val context = component.contextModule.context
                AppUiHelpers.requireNonNullReturn(context)
                UserSession(context)
            }
            14 -> {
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
                AppUiHelpers.requireNonNullReturn(context)
                val options = component.googleSignInOptionsProvider.get() as GoogleSignInOptions
                val api = AuthApis.signInApi
                val mapper = ErrorMapper(1)
                val mainLooper = Looper.getMainLooper()
                val settings = k_2(mapper, mainLooper)
                GoogleAuthClient(context, null, api, options, settings)
            }
            27 -> {
                val context = component.contextModule.context
                AppUiHelpers.requireNonNullReturn(context)
                // The fields of GoogleSignInOptions.V2 are copied so that a new options object can
                // be built with the app's server client id.
                val options = GoogleSignInOptions.V2
                HashSet<Scope>()
                HashMap<Any, Any>()
                J_2.g(options)
                val existingScopes = options.b
                val scopes = HashSet(existingScopes)
                val serverAuthCodeRequested = options.e
                val forceCodeForRefreshToken = options.f
                val previousClientId = options.i
                val account = options.c
                val hostedDomain = options.Y
                val extensions = GoogleSignInOptions.u(options.Z)
                val logSessionId = options.U2
                val clientId = context.getString(R.string.default_web_client_id)
                J_2.d(clientId)
                // Fails if the copied options already carry a different server client id; a
                // matching or absent id passes.
                J_2.a("two different server client ids provided", previousClientId == null || previousClientId == clientId)
                scopes.add(GoogleSignInOptions.W2)
                // When Z2 is present, Y2 is dropped so that the two are never requested together.
                if (scopes.contains(GoogleSignInOptions.Z2)) {
                    val scope = GoogleSignInOptions.Y2
                    if (scopes.contains(scope)) {
                        scopes.remove(scope)
                    }
                }
                // Scopes already holds W2 at this point, so this condition is always true and X2
                // is always added.
                if (account == null || !scopes.isEmpty()) {
                    scopes.add(GoogleSignInOptions.X2)
                }
                val scopeList = ArrayList(scopes)
                GoogleSignInOptions(3, scopeList, account, true, serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId)
            }
            28 -> {
                val context = component.contextModule.context
                AppUiHelpers.requireNonNullReturn(context)
                DatabaseBackup(context, component.mainDatabaseProvider.get() as MainDatabase)
            }
            29 -> {
                val retrofit = component.paymentRetrofitProvider.get() as V_2
                retrofit.b(PaymentApi::class.java) as PaymentApi
            }
            30 -> {
                val client = component.okHttpClientProvider.get() as OkHttpClient
                val factory = component.gsonConverterFactoryProvider.get() as a_2
                val builder = U_2()
                // This base has no path, so endpoint paths resolve from the host root.
                builder.a("https://payments.service.example")
                builder.c.add(factory)
                builder.a = client
                builder.b()
            }
            else -> {
                // Valid ids are 0 to 30; any other id throws an AssertionError that carries it.
                throw AssertionError(id)
            }
        }
    }
}
