/*
 * Holds fixed sample data for Compose previews of the auth screens: remote text configs, full
 * configs built on them, account lists, a user profile, application scopes and a branded colour
 * scheme. Nothing here computes or changes state; each value is a top-level val, set up once when
 * the file's class is first loaded and then shared by every preview that reads it. The two Config
 * values differ only in process type, product type and which RemoteConfig they carry, so a preview
 * picks between the ENROLLMENT and REGISTRATION variants by choosing one of them. The palette
 * passes a fresh ThemeColors into a copy of the light default, so any colour left out takes
 * ThemeColors' own default and not the light theme's value. The second theme handed to ColorScheme
 * is the untouched dark default.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.api.account.model.EmailInfo
import ru.evtatia.sdk.auth.api.account.model.Language
import ru.evtatia.sdk.auth.api.account.model.LanguageInfo
import ru.evtatia.sdk.auth.api.account.model.PasswordInfo
import ru.evtatia.sdk.auth.api.account.model.PhoneInfo
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.auth.getBaseHost
import ru.evtatia.sdk.guiCompose.theme.ColorScheme
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.ThemeDefaults
import ru.evtatia.sdk.guiCompose.theme.colors.DarkColors
import ru.evtatia.sdk.guiCompose.theme.colors.LightColors

val remoteConfigWebbankir = RemoteConfig(
    terms = "Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href=\"https://^1/legal\"> со всеми юридическими условиями PayHub </a> и <a href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк CASHLINE» </a>",
    termsRegistration = "Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href=\"https://^1/legal\"> со всеми юридическими условиями PayHub </a> и <a href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк CASHLINE» </a>",
    codeHint = "Введите код \nиз письма",
    codeWarning = "Это необходимо, чтобы открыть кошелёк PayHub и выпустить карту CASHLINE — у них единый баланс",
    codeSubmitBtn = "Код из письма",
    promoEmailDescription = "Даю <a href=\"https://%s/page?id=524358\"> согласие на получение</a> рекламных писем и специальных предложений",
    anotherEmailAuthButton = "Другая почта",
    authTitle = "Для карты нужен кошелёк PayHub",
    authDescription = "Чтобы получить карту CASHLINE, войдите в свой кошелёк или создайте новый. У кошелька и карты будет единый баланс.",
    authAdditionalInfo = "Для привязанного кошелька будут действовать <a href=\"https://%s/page?id=522990\"> правила использования сервиса «Электронный кошелёк CASHLINE» </a>",
    authPasswordHint = "Введите пароль от\u00A0PayHub",
    addAccountTitle = "Карта CASHLINE и\u00A0кошелёк PayHub",
    addAccountDescription = "Немного юридической информации: <br><br> Для выпуска карты необходимо открыть кошелёк PayHub или использовать существующий — он будет привязан к сервису «<a href=\"https://${getBaseHost()}/page?id=522990\">Электронный кошелёк CASHLINE</a>». Для этого вы даёте согласие на передачу данных между CASHLINE и PayHub — <a href=\"https://${getBaseHost()}/page?id=523600\"> подробнее про данные </a> <br><br> Продолжая, вы соглашаетесь с условиями обработки персональных данных из <a href=\"https://${getBaseHost()}/page?id=527708\"> Политики конфиденциальности </a>",
    addAccountButton = "Дальше"
)

/**
 * Passes only the two terms strings, both empty; every other RemoteConfig field takes its
 * constructor default.
 */
val remoteConfigDefault = RemoteConfig(terms = "", termsRegistration = "")

/**
 * Pairs ENROLLMENT with the branded product type and the branded copy above; host is a fixed dummy
 * string, the id, URL and app fields are empty, and linkedAccounts is empty, so no accounts start
 * out linked.
 */
val previewConfigWebbankir = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    processType = Config.ProcessType.ENROLLMENT,
    productType = Config.ProductType.WEBBANKIR,
    host = "host",
    enrollerUrl = "",
    yandexAppId = "",
    yandexAppVersion = "",
    remoteConfig = remoteConfigWebbankir,
    linkedAccounts = emptyList()
)

/**
 * Same shape as the branded config; only processType (REGISTRATION), productType (DEFAULT) and the
 * near-empty remoteConfig differ.
 */
val previewConfigDefault = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    processType = Config.ProcessType.REGISTRATION,
    productType = Config.ProductType.DEFAULT,
    host = "host",
    enrollerUrl = "",
    yandexAppId = "",
    yandexAppVersion = "",
    remoteConfig = remoteConfigDefault,
    linkedAccounts = emptyList()
)

/**
 * Two accounts, each with two identical WALLET services that have blank names and the same logo,
 * for previews that show services under each account.
 */
val accounts = listOf(
    Account(
        uid = "uid1",
        login = "test1@gmail.com",
        avatarUrl = "https://random.imagecdn.app/200/200",
        error = null,
        services = listOf(
            Service(type = ServiceType.WALLET, name = "", logoUri = "https://random.imagecdn.app/100/100"),
            Service(type = ServiceType.WALLET, name = "", logoUri = "https://random.imagecdn.app/100/100")
        )
    ),
    Account(
        uid = "uid2",
        login = "test2@gmail.com",
        avatarUrl = "https://random.imagecdn.app/200/200",
        error = null,
        services = listOf(
            Service(type = ServiceType.WALLET, name = "", logoUri = "https://random.imagecdn.app/100/100"),
            Service(type = ServiceType.WALLET, name = "", logoUri = "https://random.imagecdn.app/100/100")
        )
    )
)

/**
 * Ten accounts with no services; only uid1 has an avatarUrl, so the other nine cover the
 * null-avatar case, and the count of ten gives previews a long list.
 */
val accountsMax = listOf(
    Account(uid = "uid1", login = "test1@gmail.com", avatarUrl = "https://random.imagecdn.app/200/200", error = null, services = emptyList()),
    Account(uid = "uid2", login = "test2@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid3", login = "test3@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid4", login = "test4@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid5", login = "test5@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid6", login = "test6@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid7", login = "test7@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid8", login = "test8@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid9", login = "test9@gmail.com", avatarUrl = null, error = null, services = emptyList()),
    Account(uid = "uid10", login = "test10@gmail.com", avatarUrl = null, error = null, services = emptyList())
)

/**
 * Every editable flag is true and the language is RU. The final emptyList() is passed by position
 * after named arguments, which Kotlin accepts only because it sits in its own parameter slot, the
 * one right after services.
 */
val userAccount = UserAccount(
    uid = "uid",
    email = EmailInfo(title = "email title", editable = true),
    phone = PhoneInfo(title = "phone title", editable = true),
    displayName = DisplayNameInfo(title = "displayName title", editable = true),
    password = PasswordInfo(editable = true),
    avatar = AvatarInfo("https://random.imagecdn.app/200/200"),
    language = LanguageInfo(Language.RU, true),
    services = listOf(Service(ServiceType.WALLET, "service title", "http://payhub.example/logo")),
    emptyList()
)

/**
 * Both arguments are positional, the title first and then the scope list; there are two scopes,
 * each with two titles.
 */
val applicationInfo = ApplicationInfo(
    "title1",
    listOf(
        Scope(id = "id1", titles = listOf("title11", "title12")),
        Scope(id = "id2", titles = listOf("title21", "title22"))
    )
)

// Default theme with the partner's brand colours applied
val webbankirPalette = ColorScheme(
    ThemeDefaults.light().copy(
        colors = ThemeColors(
            primary = Color(0xFFFED31A),
            background = Color(0xFFF7F7F7),
            surface = Color(0xFFFFFFFF),
            primaryLight = Color(0xFFFED31A),
            lightColors = LightColors(
                background = Color(0xFFFED31A),
                textPrimary = Color(0xFF1D2431),
                textSecondary = Color(0xFF1D2431),
                textTertiary = Color(0xFF4D92E3)
            ),
            darkColors = DarkColors(
                background = Color(0xFFFED31A),
                textPrimary = Color(0xFF4D92E3),
                textSecondary = Color(0xFF1D2431),
                border = Color(0xFF1D2431)
            )
        )
    ),
    ThemeDefaults.dark()
)
