package app.ui.screens

// The information pages' texts (markdown), moved unchanged out of the compiled-form
// ScreenContentLambda2, whose variants 10, 11, 12 and the last one show them; InfoPages.kt
// shows them in plain Compose.

/** About us. */
const val ABOUT_US_TEXT = """
## 🚀 Welcome to **Brightpath Softworks**

👩‍💼 **Led by:** *Sam Rivers*  
📍 **Location:** Sampleton, Example State  
💻 **Expertise:** School & Institute Management Solutions  

---

## 🎯 Our Mission

At **Brightpath Softworks**, we’re on a mission to **empower educational institutions** with smart, intuitive, and scalable digital tools. We specialize in developing **all-in-one school and institute management apps** designed to simplify daily operations and reduce administrative burdens.

---

## 🏫 What We Do

We provide powerful solutions that help institute owners manage:

- 💳 **Fees Management**
- 🧑‍🎓 **Student Information**
- 📅 **Attendance & Exams**
- 📊 **Reports & Analytics**
- 🔐 **Role-Based Access for Staff & Students**

Whether you run a small coaching center or a large institution, our apps are built to **fit your needs** and grow with your organization.

---

## 🛠️ Why Choose Us?

### 💡 Innovation Meets Simplicity
We blend cutting-edge tech with user-friendly design to ensure even non-tech-savvy users can operate our apps with ease.

### 🤝 Dedicated Support
From onboarding to daily use, our team is just a message away. We provide **prompt, personalized support** to ensure your experience is smooth and stress-free.

### ⭐ Commitment to Excellence
Your satisfaction is our success. We aim to build **long-term relationships** by delivering quality, consistency, and reliability in every solution.

---

## 🧠 Our Vision

We believe in **transforming the education sector** by enabling institute owners to focus on what truly matters — **delivering quality education** — while we take care of the tech behind the scenes.

---

## 📈 Let’s Grow Together

Join us on this exciting journey to revolutionize how education is managed. With **Brightpath Softworks**, you gain:

- ✅ A trusted technology partner  
- ✅ Seamless digital operations  
- ✅ Peace of mind  

---

## 📞 Get In Touch

Ready to elevate your institute?

👉 Contact **Brightpath Softworks** today and let’s build the future of education — together.

> ✨ *Smart Institutes Choose Brightpath Softworks. Let’s make your operations effortless.*

"""

/** The online app's information. */
const val ONLINE_APP_INFO_TEXT = """
Both **Tufee Single User** and **Tufee MultiUser** are thoughtfully designed to serve educational institutes. Each version brings its own strengths depending on the needs of your organization. Here's a refined comparison:

---

## 📴 **Tufee Single User Version**

### ✅ Advantages
- 💸 **Budget-Friendly**: Ideal for small to medium-sized institutes with limited resources  
- 📶 **Offline First**: Runs smoothly without internet or even with poor connectivity  

### ❌ Limitations
- 📵 **Single Device Usage**: Cannot be accessed from multiple devices simultaneously  
- 📱 **Android Only**: Not available on iOS or desktop platforms  
- 🚫 **No Role-Based Access**: Staff and students cannot log in separately  
- 🧍‍♂️ **Admin-Only Access**: Entire management is limited to the main device user  

---

## 🌐 **Tufee Multi User Version**

### ✅ Advantages
- 🔄 **Multi-Device Access**: Syncs seamlessly across mobile, desktop, and iOS  
- 👨‍🏫 **Staff Login**: Role-based access control for teachers and admins  
- 🎓 **Student Portal**: Students can check updates, marks, fees, and more  
- ☁️ **Cloud Powered**: Automated backup and restore — no manual work required  
- 🌍 **Platform Independent**: Works on Android, iOS, and desktop browsers  

#### 📲 Download Links:
- [📱 Download for Android (Play Store)](https://play.google.com/store/apps/details?id=YOUR_APP_ID)
- [🖥️ Download for Desktop (Windows/macOS)](https://tufee.brightpath.example)
- [🍎 Download for iOS (App Store)](https://apps.apple.com/us/app/tufee/idYOUR_APP_STORE_ID)

### ❌ Limitations
- 💰 **Higher Cost**: Involves ongoing expenses for cloud infrastructure  

---

## 🎯 **Who Should Choose the Online Version?**

- 🏫 **Schools with Active Staff Roles**: Need role-based access to efficiently manage attendance, results, and fees  
- 🧑‍🎓 **Institutes Focused on Student Engagement**: Want to give students real-time access to their academic data  
- 🧑‍💻 **Remote Admins or Multi-Branch Institutes**: Require flexibility to manage data from multiple devices or locations  

---

> 🌟 **Summary**:  
> Choose **Single User** if you're looking for simplicity and cost-effectiveness.  
> Choose **Multi User** if you need advanced features, multi-device support, and cloud convenience.

"""

/** The privacy policy. */
const val PRIVACY_POLICY_TEXT = """
#### 📅 Effective Date: October 07, 2022

Welcome to **Brightpath Softworks**! We take your privacy seriously. This Privacy Policy outlines how we collect, use, and protect your information when you use our **Coaching School Management App** ("App").

This service is provided on a **freemium basis** — free to use with optional premium features. By using our App, you agree to the collection and use of information in accordance with this policy.

---

## 📈 Information We Collect

We may collect the following personal and usage information:

- 👤 Name and job title
- 📧 Contact details including email address
- 🌐 Demographic details (e.g. postal code, preferences)
- 📄 Other data relevant to surveys and offers
- 📱 Device information, IP address, OS version, etc.
- 📊 App usage and analytics via third-party tools

---

## 💡 Why We Collect Your Data

Your data helps us to:

- ✔️ Provide and enhance our services
- ✉️ Send promotional updates about features and offers
- 📣 Reach out for market research or feedback
- ⚖️ Maintain internal records and user profiles
- ✨ Personalize the app experience to suit your needs

---

## 🔐 Data Security

We are committed to safeguarding your data. We have implemented appropriate physical, electronic, and managerial procedures to prevent unauthorized access or disclosure.

> However, please note: No method of transmission over the Internet or electronic storage is 100% secure.

---

## 🕒 Cookies Policy

Cookies help enhance your app experience. They allow us to:

- 🌐 Analyze traffic and usage trends
- 📈 Personalize features based on preferences

You can accept or decline cookies in your browser/app settings.

---

## 🤝 Third-Party Services

We may use trusted third-party tools and services to help improve our App. These may collect data to perform their tasks:

- Google Play Services
- Google Analytics for Firebase
- Firebase Crashlytics

These third parties are obligated to keep your information confidential and use it only to assist us.

---

## 📃 Log Data

In case of an error, we collect diagnostic information ("Log Data") such as:

- Device IP address
- Device model and OS version
- Date/time of usage
- In-app activity logs

---

## 📲 Children’s Privacy

Our services are **not intended for users under the age of 13**. We do not knowingly collect personal data from children. If a child has submitted personal information, we will delete it immediately.

---

## ℹ️ Your Choices

You can choose to:

- Opt-out of marketing emails
- Modify or correct personal information
- Disable cookies in your settings
- Contact us at any time regarding your data

We **never sell or rent** your personal data. We may only share it when required by law or with your consent.

---

## 📆 Changes to This Policy

We may update this Privacy Policy from time to time. We recommend checking this page periodically. Continued use of the App after changes are made implies agreement to the revised policy.

**Policy last updated:** October 07, 2022

---

## 📢 Contact Us

For questions or feedback regarding our Privacy Policy, reach out to:

**📧 Email:** [privacy@brightpath.example](mailto:privacy@brightpath.example)

Thank you for trusting Brightpath Softworks!
"""

/** The terms and conditions. */
const val TERMS_AND_CONDITIONS_TEXT = """
Welcome to our application. By continuing to browse and use this platform, you agree to the following terms of use, which—along with our [Privacy Policy](#)—govern your relationship with us.

---

## 🏢 About Us

**Application Owner:**  
We (“Application Owner”, “we”, “us”, or “our”) refer to Brightpath Softworks, including its subsidiaries and affiliates.

**Office Address:**  
📍 101, Example Tower, Sample Bypass Road,  
Sample Village, Sampleton, Example State – 000000

---

## 📌 General Terms

- This application is offered as an information and utility platform for our clients, mainly schools and educational institutes.
- Content and materials on this application are **for general use only** and may change without notice.
- You are responsible for ensuring that any services or data from this application meet your **specific requirements**.

---

## ✅ Acceptance of Terms

By using this app, **you accept all terms, policies, and notices** applicable to your usage. If you do not agree, please discontinue using the application.

---

## ⚠️ Disclaimer & Limitations

- We **do not guarantee** the accuracy, performance, or completeness of any information provided.
- Information may contain errors or outdated data; we are **not liable for such discrepancies**.
- Use of any material or service is **at your own risk**.

---

## 🔐 Intellectual Property

- All content (design, layout, text, graphics, etc.) is either **owned or licensed** by us.
- **Reproduction, redistribution, or modification** without permission is strictly prohibited.
- Third-party trademarks used in the application are **acknowledged and respected**.

---

## 🚫 Prohibited Usage

- Unauthorized use of this application may lead to legal claims or criminal charges.
- You may **not link** to this application from other apps or websites without **our written consent**.

---

## 🔗 External Links

We may include third-party links for your convenience. These links are for additional information only, and we are **not responsible for the content or availability** of these external sources.

---

## ⚖️ Jurisdiction & Legal Policy

All disputes related to usage are subject to the laws of **India**, and any action will fall under relevant legal jurisdiction or regulatory authority.

---

## 💳 Transactions & Payment Authorization

We, as a merchant, hold **no liability** for payment failures arising from the decline of authorization due to cardholder exceeding preset limits, as set by acquiring banks.

---

## 🤝 Contact & Consent

Your use of our services constitutes **consent** to these terms. If you have any questions, feel free to [contact us](mailto:info@brightpath.example).

> 🛡️ *We are committed to offering a safe, secure, and transparent experience for all users of our application.*

"""
