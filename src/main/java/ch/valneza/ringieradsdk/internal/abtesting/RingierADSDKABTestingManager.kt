/*
 * Turns an A/B testing string of semicolon-separated "name:JSON array of rules" definitions into
 * ABTest objects, then draws one random value per test. createFromConfig reads the string from the
 * config settings and hands it to createFromString. createFromString runs parseTests and returns a
 * manager only when at least one test survives parsing. After that, each generateValues call draws
 * a fresh number per test and maps the test name to the value of the rule that matches it, until
 * clearTests empties the shared map.
 */
package ch.valneza.ringieradsdk.internal.abtesting

import ch.valneza.ringieradsdk.internal.data.abtesting.ABTest
import ch.valneza.ringieradsdk.internal.data.abtesting.SegmentationRule
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.misc.Logger

import kotlin.random.Random

import org.json.JSONArray
import org.json.JSONException

internal class RingierADSDKABTestingManager(
    private var tests: MutableMap<String, ABTest>
) {

    fun clearTests() {
        Logger.instance.logDebug("Clearing A/B tests ...")
        tests.clear()
    }

    /**
     * Every call draws new numbers, so two calls can assign different values to the same test.
     */
    fun generateValues(): Map<String, String> {
        Logger.instance.logDebug("Generating values from A/B tests ....")

        val generatedValues = mutableMapOf<String, String>()
        for ((_, test) in tests) {
            val range = test.range
            // nextInt excludes its upper bound, so the +1 makes the range's last value reachable,
            // e.g. first 1 and last 100 give nextInt(1, 101), which yields 1 through 100.
            val randomValue: Int = Random.nextInt(range.first(), range.last() + 1)
            // A test whose rules match no rule for the drawn number is left out of the result, and
            // entries are keyed by test.name rather than by the map key.
            test.findMatchingRule(forNumber = randomValue)?.let { match ->
                Logger.instance.logDebug("Generating value for A/B test '${test.name}' with value: $match")
                generatedValues[test.name] = match
            }
        }

        return generatedValues
    }

    companion object {

        // This helper function parses the entire abtesting string
        private fun parseTests(value: String): Map<String, ABTest> {
            // Splits into parts for each test
            val testDefinitions = value.split(';')
                .filter { it.isNotBlank() }

            // An empty string or one made only of separators, e.g. ";;", gives nothing after the
            // blank filter and yields an empty map.
            if (testDefinitions.isEmpty()) return emptyMap()

            val finalTests = mutableMapOf<String, ABTest>()

            testDefinitions.forEach { part ->
                // Splits into name and rules JSON for the test
                val testParts = part.split(':', limit = 2)
                if (testParts.size != 2) {
                    Logger.instance.logDebug("Skipping malformed test definition part: \"$part\"")
                    return@forEach
                }

                val testName = testParts[0].trim()
                val rulesJSONString = testParts[1].trim() // JSON string of rules

                if (rulesJSONString.isBlank()) {
                    Logger.instance.logDebug("Rules JSON is blank for test '$testName'. Test will be inactive.")
                    return@forEach
                }

                // A JSONException drops only this test, and the forEach continues with the next
                // definition.
                try {
                    val rulesArray = JSONArray(rulesJSONString)
                    val rules = mutableListOf<SegmentationRule>()
                    val totalRulesInJson = rulesArray.length()

                    for (i in 0 until rulesArray.length()) {
                        // Get the JSON object for the current rule from the array
                        val ruleJSON = rulesArray.optJSONObject(i)
                        if (ruleJSON != null) {
                            // Manually iterate over the keys and values of the individual rule's JSONObject
                            val map = mutableMapOf<String, Any>()
                            val keys = ruleJSON.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val value = ruleJSON[key]
                                map[key] = value
                            }

                            // Create the rule from the map
                            val rule = SegmentationRule.create(map)
                            if (rule != null) {
                                rules.add(rule)
                            }
                        }
                    }

                    // The count differs when entries were not objects or when
                    // SegmentationRule.create returned null for them.
                    if (rules.size != totalRulesInJson) {
                        Logger.instance.logDebug("Some rules failed to parse for test '$testName'. Original count: $totalRulesInJson, Parsed count: ${rules.size}")
                    }

                    if (rules.isNotEmpty()) {
                        // If two definitions share a name, the later one overwrites the earlier
                        // one in finalTests.
                        ABTest.create(name = testName, rules = rules)?.let { test ->
                            finalTests[testName] = test
                        } ?: Logger.instance.logDebug("ABTest.create returned null for test '$testName' (e.g. empty rules after parsing, or invalid overall range). Test will be inactive.")
                    } else {
                        Logger.instance.logDebug("No valid rules found or parsed for test '$testName'. Test will be inactive.")
                    }
                } catch (e: JSONException) {
                    Logger.instance.logError("Failed to parse JSON rules for test '$testName' with error: ${e.message}. JSON: $rulesJSONString")
                }
            }

            return finalTests
        }

        fun createFromConfig(config: AdConfig): RingierADSDKABTestingManager? {
            Logger.instance.logDebug("Initializing A/B tests with config ...")

            val abTestingString = config
                .settings
                ?.abTesting
                ?: kotlin.run {
                    Logger.instance.logError("'abtesting' value is nil. Skipping initialization ...")
                    return null
                }

            return createFromString(abtesting = abTestingString)
        }

        fun createFromString(abtesting: String?): RingierADSDKABTestingManager? {
            Logger.instance.logDebug("Initializing A/B tests with string ....")

            if (abtesting == null) {
                Logger.instance.logError("'abtesting' value is nil. Skipping initialization ...")
                return null
            }

            val parsedTests = parseTests(value = abtesting)

            // An empty or unparsable string gives null rather than a manager with no tests, so
            // callers see null both when the value is missing and when it is unusable.
            if (parsedTests.isEmpty()) {
                Logger.instance.logError("'abtesting' present, but no tests found. Skipping initialization ...")
                return null
            }

            Logger.instance.logDebug("A/B Tests available: " + parsedTests.keys.joinToString(","))
            // The parsed map is copied into a mutable one, so clearTests can empty it.
            return RingierADSDKABTestingManager(tests = parsedTests.toMutableMap())
        }
    }
}
