<#-- Content of the patient PDF: the patient's data as a table of label and value, the avatar
     (a base64 JPEG) beside it when there is one. Style values come from PatientPDF. -->
<#macro row label value>
                <fo:table-row>
                    <fo:table-cell padding="${cellpadding}" background-color="${cellbackgroundleft}" border="${cellborderleft}">
                        <fo:block font-weight="bold">${label}</fo:block>
                    </fo:table-cell>
                    <fo:table-cell padding="${cellpadding}" background-color="${cellbackgroundright}" border="${cellborderright}">
                        <fo:block>${value?xml}</fo:block>
                    </fo:table-cell>
                </fo:table-row>
</#macro>
<fo:block font-family="Helvetica" font-size="11pt">
    <fo:block font-size="16pt" font-weight="bold" space-after="5mm">Patient ${patient.givenname?xml} ${patient.surname?xml}</fo:block>
<#if patientAvatar?has_content>
    <fo:block space-after="5mm">
        <fo:external-graphic src="url('data:image/jpeg;base64,${patientAvatar}')" content-width="scale-to-fit" width="3cm"/>
    </fo:block>
</#if>
    <fo:table table-layout="fixed" width="100%">
        <fo:table-column column-width="5cm"/>
        <fo:table-column column-width="proportional-column-width(1)"/>
        <fo:table-body>
<@row label="Patientennummer" value=patient.externalPatientNumber!/>
<@row label="Titel" value=patient.title!/>
<@row label="Vorname" value=patient.givenname/>
<@row label="Nachname" value=patient.surname/>
<@row label="Geburtsdatum" value=patient.birthday?string("dd.MM.yyyy")/>
<@row label="Geschlecht" value=patient.genderTranslated/>
<@row label="Straße" value=(patient.address.street)!/>
<@row label="PLZ / Ort" value="${(patient.address.zip)!} ${(patient.address.city)!}"?trim/>
<@row label="Land" value=(patient.country.name)!/>
<@row label="Telefon" value=patient.phoneNumber!/>
<@row label="Mobil" value=patient.cellPhoneNumber!/>
<@row label="E-Mail" value=patient.email!/>
        </fo:table-body>
    </fo:table>
</fo:block>
