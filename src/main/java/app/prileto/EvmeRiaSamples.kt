/*
 * Defines a fixed, in-memory list of six sample Case records built entirely from literal values.
 * Nothing is loaded or computed. Only the first record nests protocols, steps and field entries.
 * The later records vary open or closed state and how many protocols they hold, and pass fewer and
 * fewer CaseInformation arguments, leaving the rest to that class's defaults.
 */
package app.prileto

import app.cases.Case
import app.cases.CaseInformation
import app.cases.Event
import app.cases.ProtocolData
import app.cases.ProtocolStepData
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import jp.co.prirevia.join.domain.model.patient.Gender

/**
 * As a Kotlin object this is a single instance. Its list is built once, on first access, so every
 * caller shares the same Case objects rather than getting fresh copies.
 */
object EvmeRiaSamples {
    /**
     * Tokens 01 to 06 match idCode 1 to 6, and all six share one group title, tenant and main
     * protocol id 001. Only 01 has steps with entries: its Stroke protocol lists five steps, and
     * the first carries three NumericField entries whose readings are one-element string lists
     * such as listOf("120"). 02 and 03 each hold one step-less group protocol, and 03 is the only
     * closed case. 04 to 06 hold no protocols yet still name 001 as main. 03 omits gender, 04
     * omits the id, 05 omits name and year, and 06 passes only pairDeviceId and settings.
     */
    val sampleCases = listOf(
        Case(
            token = "01",
            idCode = 1L,
            created = "",
            groupTitle = "Demo Group",
            createdBy = "",
            groupChemistry = "Demo Tenant",
            mainProtocolId = "001",
            protocols = listOf(
                ProtocolData(
                    id = "001",
                    title = "Stroke",
                    steps = listOf(
                        ProtocolStepData(
                            id = "001001",
                            title = "Blood Pressure #1",
                            fields = listOf(
                                ProtocolStepFieldEntry(
                                    id = "001001001",
                                    title = "Systolic Pressure",
                                    type = ProtocolStepField.Type.NumericField,
                                    value = listOf("120"),
                                    createdBy = "Alex Rivera",
                                    created = "2017-07-21T17:32:28.123456789Z",
                                    uniqueId = "jdkfjdkjfkd"
                                ),
                                ProtocolStepFieldEntry(
                                    id = "001001002",
                                    title = "Diastolic Pressure",
                                    type = ProtocolStepField.Type.NumericField,
                                    value = listOf("90"),
                                    createdBy = "John Doe",
                                    created = "2017-07-22T17:32:28.123456789Z",
                                    uniqueId = "fdsfsdfiof"
                                ),
                                ProtocolStepFieldEntry(
                                    id = "001001002",
                                    title = "Diastolic Pressure 2",
                                    type = ProtocolStepField.Type.NumericField,
                                    value = listOf("90"),
                                    createdBy = "Morgan",
                                    created = "2017-07-23T17:32:28.123456789Z",
                                    uniqueId = "fdsfsdfiof"
                                )
                            )
                        ),
                        ProtocolStepData(
                            id = "001002",
                            title = "Neurologic Assessment",
                            fields = emptyList()
                        ),
                        ProtocolStepData(
                            id = "001003",
                            title = "Blood Pressure #2",
                            fields = emptyList()
                        ),
                        ProtocolStepData(
                            id = "001004",
                            title = "Other Step #1",
                            fields = emptyList()
                        ),
                        ProtocolStepData(
                            id = "001005",
                            title = "Other Step #1",
                            fields = emptyList()
                        )

                    ),
                    isGroupProtocol = false
                ),
                ProtocolData(
                    id = "002",
                    title = "Heart Disease",
                    steps = emptyList(),
                    isGroupProtocol = true
                ),
                ProtocolData(
                    id = "003",
                    title = "Other",
                    steps = emptyList(),
                    isGroupProtocol = false
                )
            ),
            isOpen = true,
            event = Event(identifier = "", group = "", date = "2017-07-21T17:32:28.123456789Z", created = "", user = "Alex Rivera"),
            details = CaseInformation(
                name = "Lisa",
                myId = "123",
                pronoun = "She",
                yob = 30,
                gender = Gender.FEMALE,
                setting = "inpatient",
                location = "Join Demo Hospital",
                pairDeviceId = "2017-07-21T17:32:28.123456789Z",
                settings = CaseInformation.Settings2(),

            )
        ),
        Case(
            token = "02",
            idCode = 2L,
            created = "",
            groupTitle = "Demo Group",
            createdBy = "",
            groupChemistry = "Demo Tenant",
            mainProtocolId = "001",
            protocols = listOf(
                ProtocolData(
                    id = "001",
                    title = "Stroke",
                    steps = emptyList(),
                    isGroupProtocol = true
                ),
            ),
            isOpen = true,
            event = Event(identifier = "", group = "", date = "2017-07-21T17:32:28.123456789Z", created = "", user = "Alex Rivera"),
            details = CaseInformation(
                myId = "00002",
                pronoun = "He",
                yob = 30,
                gender = Gender.MALE,
                setting = "inpatient",
                location = "Join Demo Hospital",
                pairDeviceId = "",
                settings = CaseInformation.Settings2(),
            )
        ),

        Case(
            token = "03",
            idCode = 3L,
            created = "",
            groupTitle = "Demo Group",
            createdBy = "",
            groupChemistry = "Demo Tenant",
            mainProtocolId = "001",
            protocols = listOf(
                ProtocolData(
                    id = "001",
                    title = "Stroke",
                    steps = emptyList(),
                    isGroupProtocol = true
                ),
            ),
            isOpen = false,
            event = Event(identifier = "", group = "", date = "2017-07-21T17:32:28.123456789Z", created = "", user = "Alex Rivera"),
            details = CaseInformation(
                myId = "00003",
                pronoun = "He",
                yob = 30,
                setting = "outpatient",
                location = "Join Demo Hospital",
                pairDeviceId = "2017-07-21T17:32:28.123456789Z",
                settings = CaseInformation.Settings2(),
            )
        ),

        Case(
            token = "04",
            idCode = 4L,
            created = "",
            groupTitle = "Demo Group",
            createdBy = "",
            groupChemistry = "Demo Tenant",
            mainProtocolId = "001",
            protocols = emptyList(),
            isOpen = true,
            event = Event(identifier = "", group = "", date = "2017-07-21T17:32:28.123456789Z", created = "", user = "Alex Rivera"),
            details = CaseInformation(
                name = "Reallllllllllllllllllllllllllly aaaaaaaaaaaaaaaaaaaaaa longggggggggggggggggggggg nameeeeeeeeeeeeeeee",
                yob = 30,
                gender = Gender.UNKNOWN,
                pairDeviceId = "",
                settings = CaseInformation.Settings2(),
            )
        ),

        Case(
            token = "05",
            idCode = 5L,
            created = "",
            groupTitle = "Demo Group",
            createdBy = "",
            groupChemistry = "Demo Tenant",
            mainProtocolId = "001",
            protocols = emptyList(),
            isOpen = true,
            event = Event(identifier = "", group = "", date = "2017-07-21T17:32:28.123456789Z", created = "", user = "Alex Rivera"),
            details = CaseInformation(
                myId = "00005",
                pronoun = "He",
                gender = Gender.MALE,
                setting = "other",
                location = "Join Demo Hospital",
                pairDeviceId = "",
                settings = CaseInformation.Settings2(),
            )
        ),

        Case(
            token = "06",
            idCode = 6L,
            created = "",
            groupTitle = "Demo Group",
            createdBy = "",
            groupChemistry = "Demo Tenant",
            mainProtocolId = "001",
            protocols = emptyList(),
            isOpen = true,
            event = Event(identifier = "", group = "", date = "2017-07-21T17:32:28.123456789Z", created = "", user = "Alex Rivera"),
            details = CaseInformation(
                pairDeviceId = "",
                settings = CaseInformation.Settings2(),
            )
        )
    )
}
